/*
 * Delivers the sorted scan result on the UI thread: it appends the result to the activity's game
 * list, refreshes that view, then signals that loading is done.
 */
package cn.garnera.tool.market.ui.activity;

import cn.garnera.tool.market.selection.ScanRecord;

import java.util.ArrayList;

final class ShowScannedGamesTask implements Runnable {

    final ScanInstalledGamesTask outer;
    final ArrayList<ScanRecord> games;

    ShowScannedGamesTask(ScanInstalledGamesTask outer, ArrayList<ScanRecord> games) {
        this.outer = outer;
        this.games = games;
    }

    @Override
    public final void run() {
        // The result is appended rather than swapped in, so a second scan would add repeated
        // entries.
        outer.activity.myGames.addAll(games);
        outer.activity.refreshMyGames();
        outer.activity.onGamesLoaded();
    }
}
