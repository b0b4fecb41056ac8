/*
 * Static helpers for files on Android: reading and writing whole files as bytes or text, Java
 * serialization to byte arrays and files, copying, moving and renaming into a directory, and
 * recursive size and delete. It also has string slicing of paths. Most failures are caught,
 * printed and returned as null or false rather than thrown. The copy, move and rename helpers use
 * uniqueFileName to choose a target name and getFileName to split paths. readBytes feeds the text
 * readers, and writeBytes creates the parent directory before it writes.
 */
package cn.garnera.lib.util;

import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

public final class FileUtils {

    /**
     * Rebuilds one object from bytes made by serialize and returns null if reading fails. The cast
     * is unchecked, so a type mismatch only shows up where the caller assigns the result.
     */
    private static <T extends Serializable> T deserialize(byte[] data) {
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        ObjectInputStream oin = null;
        try {
            oin = new ObjectInputStream(in);
            return (T) oin.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(oin);
        }
        return null;
    }

    /**
     * Returns null both when the file can't be read and when the charset name is unknown.
     */
    private static String readString(String absolutePath, String charset) {
        byte[] buffer = readBytes(absolutePath);
        if (buffer != null) {
            try {
                return new String(buffer, charset);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Moves oldPath to newDirPath under newName, adding a trailing separator to the directory when
     * it lacks one. It returns the final path, which may carry a "(n)" suffix, or null if renameTo
     * fails.
     */
    private static String renameInto(String oldPath, String newDirPath, String newName) {
        String target = null;
        if (!newDirPath.endsWith(File.separator)) {
            newDirPath += File.separator;
        }
        target = uniqueFileName(newDirPath + newName, true);

        if (!new File(oldPath).renameTo(new File(target))) {
            return null;
        } else {
            return target;
        }
    }

    private static String uniqueFileName(String targetFileName, boolean isFile) {
        String usingName = targetFileName;
        File targetFile = new File(usingName);

        int append = 1;

        // lookup corresponding same name file
        while (targetFile.exists() && targetFile.isDirectory() == isFile) {
            // The new name is built from the original targetFileName each pass, so "b.txt" becomes
            // "b(1).txt", then "b(2).txt", never "b(1)(2).txt". The loop runs only while the path
            // exists and its isDirectory() equals isFile.
            int lastDot = targetFileName.lastIndexOf(".");
            String baseName = -1 == lastDot ? targetFileName : targetFileName.substring(0, lastDot);
            String extName = getExtension(targetFileName);
            // The extension keeps its dot, so "b" + "(1)" + ".txt" gives "b(1).txt". A name with
            // no dot becomes "name(1)".
            usingName = String.format("%s(%d)%s", baseName, append, extName);
            targetFile = new File(usingName);
            ++append;
        }

        return usingName;
    }

    /**
     * Only MEDIA_MOUNTED counts, so storage mounted read-only reports false.
     */
    private static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Deletes the children depth-first before the entry itself, because delete() on a directory
     * that still has entries fails.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            if (children != null && children.length > 0) {
                for (int i = 0; i < children.length; ++i) {
                    // Stops at the first child that won't delete and returns false, leaving the
                    // rest of the tree in place.
                    if (!deleteRecursive(children[i])) {
                        return false;
                    }
                }
            }
        }
        // A path that doesn't exist makes delete() return false, so the result is false as well.
        return fileOrDirectory.delete();
    }

    /**
     * Writes one object to fileName, replacing any content, and returns false on any exception.
     * The stream is created without creating the parent directory.
     */
    private static boolean serializeToFile(Serializable obj, String fileName) {
        OutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            fos = new FileOutputStream(fileName);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(obj);
            oos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.closeQuietly(oos);
            IoUtils.closeQuietly(fos);
        }
    }

    /**
     * Treats a missing file as expired. For example, with timeout 60000, a file modified 61 s ago
     * returns true and one modified 30 s ago returns false.
     */
    private static boolean isExpired(String fileName, long timeout) {
        File f = new File(fileName);
        if ((f.exists() && System.currentTimeMillis() - f.lastModified() > timeout) || !f.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Overwrites file with bytes and returns false on any exception. Parent directories are
     * created first so a new nested path can be opened.
     */
    public static boolean writeBytes(final String file, final byte[] bytes) {
        ensureParentDir(file);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(bytes);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fos);
        }
        return false;
    }

    /**
     * Returns null if writing fails. The bytes are taken only after writeObject finishes.
     */
    private static byte[] serialize(Serializable obj) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        byte[] data = null;
        try {
            oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            data = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bos);
            IoUtils.closeQuietly(oos);
        }
        return data;
    }

    /**
     * Returns the whole file content, or null if it can't be opened or read.
     */
    public static byte[] readBytes(final String file) {
        return readFileBytes(new File(file));
    }

    /**
     * Same as renameInto but keeps the source file name, e.g. "/a/x.txt" into "/b" targets
     * "/b/x.txt", or "/b/x(1).txt" when uniqueFileName changes it.
     */
    private static String moveInto(String oldPath, String newDirPath) {
        String target = null;
        if (!newDirPath.endsWith(File.separator)) {
            newDirPath += File.separator;
        }
        target = newDirPath + getFileName(oldPath);
        target = uniqueFileName(target, true);

        if (!new File(oldPath).renameTo(new File(target))) {
            return null;
        } else {
            return target;
        }
    }

    /**
     * Copies sourcePath into targetPath under newName in 4 KB chunks and returns the chosen target
     * path. Errors are printed, not signalled, so a returned path does not by itself prove the
     * copy happened.
     */
    private static String copyToNewName(String sourcePath, String targetPath, String newName) {
        if (!targetPath.endsWith(File.separator)) {
            targetPath += File.separator;
        }
        targetPath += newName;

        targetPath = uniqueFileName(targetPath, true);

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(sourcePath);
            fos = new FileOutputStream(targetPath);
            byte[] buffer = new byte[4096];

            int len = -1;
            // read() returns -1 at end of stream, which ends the loop.
            while ((len = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fis);
            IoUtils.closeQuietly(fos);
        }

        return targetPath;
    }

    /**
     * Cuts the path at its last separator and creates that directory chain. For example
     * "/data/x/y.bin" leads to mkdirs on "/data/x".
     */
    public static void ensureParentDir(final String filePathOrName) {
        String path = "";
        int place = filePathOrName.lastIndexOf(File.separator);
        if (place != -1) {
            path = filePathOrName.substring(0, place);
        }
        new File(path).mkdirs();
    }

    /**
     * Sizes the buffer from file.length() and fills it with a single read() call, returning null
     * if opening or reading throws. The length is cast to int.
     */
    private static byte[] readFileBytes(File file) {
        byte[] buffer = new byte[(int) file.length()];
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            fis.read(buffer);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IoUtils.closeQuietly(fis);
        }
        return buffer;
    }

    /**
     * Adds up the lengths of all files below a directory, recursing into subdirectories, or
     * returns the length of a plain file. A missing path counts as 0.
     */
    private static long getDirSize(File file) {
        if (file.exists()) {
            long result = 0;
            if (file.isDirectory()) {
                // An unreadable directory is skipped and counts as 0 bytes.
                if (file.canRead()) {
                    File[] files = file.listFiles();
                    if (null == files || 0 == files.length) {
                        return 0;
                    }

                    for (int i = 0; i < files.length; i++) {
                        if (!files[i].isDirectory()) {
                            result += files[i].length();
                        } else {
                            result += getDirSize(files[i]);
                        }
                    }
                }
            } else {
                result = file.length();
            }
            return result;
        }
        return 0;
    }

    /**
     * Returns the text from the last dot on, dot included, or "" if there is none. For example
     * "a.tar.gz" gives ".gz".
     */
    public static String getExtension(String path) {
        String extension = "";
        int lastDot = path.lastIndexOf(".");
        if (-1 != lastDot) {
            extension = path.substring(lastDot);
        }
        return extension;
    }

    /**
     * Copies oldPath into newDirPath under its own name and returns the target, creating the
     * directory when it is missing.
     */
    private static String copyInto(String oldPath, String newDirPath) {
        String target = null;
        if (!newDirPath.endsWith(File.separator)) {
            newDirPath += File.separator;
        }
        target = newDirPath + getFileName(oldPath);

        FileInputStream fis = null;
        FileOutputStream fos = null;

        File newDir = new File(newDirPath);
        if (!newDir.exists()) {
            newDir.mkdirs();
        }

        // The false flag makes uniqueFileName pick a new name while an existing entry at that path
        // is not a directory.
        target = uniqueFileName(target, false);
        File newFile = new File(target);
        if (!newFile.exists()) {
            try {
                // Creates the target empty before the copy opens it. A failure here is only
                // printed, and opening the output stream below reports it again.
                newFile.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        try {
            fis = new FileInputStream(oldPath);
            fos = new FileOutputStream(target);
            byte[] buffer = new byte[4096];
            int len = -1;
            while ((len = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            IoUtils.closeQuietly(fis);
            IoUtils.closeQuietly(fos);
        }

        // Null is returned if opening or copying failed; the empty file made above
        // may then be all that exists.
        return target;
    }

    /**
     * Returns the text after the last separator, or the whole string when there is none (-1 + 1 =
     * 0). For example "/sdcard/a.txt" gives "a.txt".
     */
    public static String getFileName(String filePath) {
        String fileName = "";
        int lastFileSeparator = filePath.lastIndexOf(File.separator);
        fileName = filePath.substring(lastFileSeparator + 1);
        return fileName;
    }

    // Creates a marker file in rootPath and checks whether it can be seen from deepPath or one of its ancestors.
    private static boolean isSameVolume(String rootPath, String deepPath) {
        // A path under rootPath as a plain string prefix counts as the same volume without
        // touching the disk. A root that is not a directory gives false.
        if (!deepPath.startsWith(rootPath)) {
            if (new File(rootPath).isDirectory()) {
                // A random UUID name keeps the marker from matching any file already in the
                // directory.
                String testFileName = UUID.randomUUID().toString();
                rootPath = rootPath.endsWith(File.pathSeparator) ? rootPath : rootPath + File.separator;
                File fileA = new File(rootPath + testFileName);
                try {
                    fileA.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                deepPath = deepPath.endsWith(File.separator) ? deepPath : deepPath + File.separator;
                File fileB = new File(deepPath + testFileName);

                boolean isSameValuem = fileB.exists();

                if (!isSameValuem) {
                    // Walks up the ancestors of deepPath, testing for the marker at each level
                    // until it is found or no parent is left.
                    boolean searching = true;
                    File test = fileB;
                    do {
                        String parentFile = test.getParentFile().getParent();
                        test = new File(parentFile + File.separator + testFileName);
                        isSameValuem = test.exists();
                        if (parentFile == null) {
                            searching = false;
                        }
                    } while (searching && !isSameValuem);
                }

                // The marker is removed whether it was found or not, so rootPath ends up as it
                // was.
                fileA.delete();
                return isSameValuem;
            }
            return false;
        }
        return true;
    }

    /**
     * Returns the total size of a file or directory tree in bytes, or 0 when the path is missing.
     */
    public static long getSize(String path) {
        return getDirSize(new File(path));
    }

    /**
     * Deletes a file or a whole directory tree and returns false if any entry remains.
     */
    public static boolean deleteFile(String file) {
        return deleteRecursive(new File(file));
    }

    private static boolean exists2(String filePath) {
        return new File(filePath).exists();
    }

    /**
     * Returns null when the file is missing or can't be read.
     */
    private static <T extends Serializable> T loadObject(String fileName) {
        if (new File(fileName).exists()) {
            ObjectInputStream ois = null;
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(fileName);
                ois = new ObjectInputStream(fis);
                return (T) ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
                // The stored class no longer matches the current one, so the file is deleted and
                // later calls return null at once instead of failing again.
                if (e instanceof InvalidClassException) {
                    new File(fileName).delete();
                }
            } finally {
                IoUtils.closeQuietly(ois);
                IoUtils.closeQuietly(fis);
            }
            return null;
        }
        return null;
    }

    /**
     * Decodes with the platform default charset, unlike readString which takes one.
     */
    private static String readTextFile(final String path) {
        byte[] buffer = readBytes(path);
        return buffer != null ? new String(buffer) : null;
    }

    /**
     * Drops the text from the last dot on, so "a.tar.gz" gives "a.tar". A dot in a directory part
     * also counts.
     */
    private static String stripExtension(String fileName) {
        int lastDot = fileName.lastIndexOf(".");
        if (-1 != lastDot) {
            return fileName.substring(0, lastDot);
        }
        return fileName;
    }

    /**
     * Returns the name after the last separator and before the last dot, e.g. "/x/y/a.b.c" gives
     * "a.b".
     */
    private static String getBaseName(String fileName) {
        String baseName = "";

        int lastDot = fileName.lastIndexOf(".");
        if (lastDot == -1) {
            return fileName.substring(fileName.lastIndexOf(File.separator) + 1);
        }

        baseName = fileName.substring(fileName.lastIndexOf(File.separator) + 1, lastDot);

        return baseName;
    }

    /**
     * Returns the name of the directory holding the file, e.g. "/x/y/a.txt" gives "y". It returns
     * "" when there is no separator.
     */
    private static String getParentName(String fileName) {
        String parentName = "";

        int lastFileSep = fileName.lastIndexOf(File.separator);
        if (lastFileSep != -1) {
            String parentPath = fileName.substring(0, lastFileSep);
            parentName = parentPath.substring(parentPath.lastIndexOf(File.separator) + 1);
        }

        return parentName;
    }

    /**
     * Returns everything before the last separator, e.g. "/x/y/a.txt" gives "/x/y". It returns ""
     * when there is no separator.
     */
    private static String getParentPath(String fileName) {
        String path = "";

        int lastFileSep = fileName.lastIndexOf(File.separator);
        if (lastFileSep != -1) {
            path = fileName.substring(0, lastFileSep);
        }

        return path;
    }


}
