package anetwork.channel;

final class n extends Thread {
    final p a;
    final String b;

    /**
     * The callback and name are only stored; run does nothing with them.
     */
    n(p callback, String name) {
        super();
        this.a = callback;
        this.b = name;
    }

    @Override
    public final void run() {
    }
}
