package com.nd.hilauncherdev.kitset.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File operations on paths. Failures are reported through the return value, not thrown.
 */
public class FileUtils {

    /** Given each file that traverseDir finds. */
    public interface FileHandler {
        void onFile(File file);
    }

    /** Hands every file under dir (sub-folders included) to the handler; a missing dir gives none. */
    public static void traverseDir(String dir, FileHandler handler) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                traverseDir(f.getPath(), handler);
            } else {
                handler.onFile(f);
            }
        }
    }

    public static boolean isFileExists(String dir, String name) {
        return new File(dir, name).exists();
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    public static boolean createDir(String dir) {
        File f = new File(dir);
        return f.isDirectory() || f.mkdirs();
    }

    /** Copies the stream into the file (creating its folder) and closes the stream. */
    public static boolean writeToFile(InputStream in, String path) {
        OutputStream out = null;
        try {
            File f = new File(path);
            if (f.getParentFile() != null) {
                f.getParentFile().mkdirs();
            }
            out = new FileOutputStream(f);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    public static boolean copyFile(String from, String to) {
        try {
            return writeToFile(new FileInputStream(from), to);
        } catch (IOException e) {
            return false;
        }
    }

    /** The file as UTF-8 text, or null when it cannot be read. */
    public static String readFile(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    /** "/a/b/c.jpg" gives "c.jpg", or "c" without the extension. */
    public static String getFileName(String path, boolean withExtension) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return withExtension || dot < 0 ? name : name.substring(0, dot);
    }

    public static void close(java.io.Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (IOException e) {
        }
    }
}
