/*
 * Reads and writes text and bytes with java.io streams and creates directory chains. readString
 * and writeString move characters through a 1 MiB char buffer; writeBytes and copyFile move bytes
 * through copyStream with a 1 MiB byte buffer; readAsset wraps readString for asset files. Methods
 * that open streams close them in finally blocks, while copyStream closes nothing. readString and
 * writeBytes print and rethrow errors; writeString, copyFile and readAsset print and swallow them.
 */
package com.quaravel.libs.common.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * description : 文件读写工具
 */
public class IoUtils {

    /**
     * Read string from a input stream.
     */
    public static String readString(InputStream inputStream) throws IOException {
        // Null encoding means the platform default charset.
        return readString(inputStream, null);
    }

    /**
     * Read string from a input stream with the specified encoding.
     */
    public static String readString(InputStream inputStream, String encoding) throws IOException {
        // Reads to end of stream; closing the BufferedReader also closes inputStream. An
        // unsupported encoding name fails before any read and is rethrown.
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        try {
            if (encoding == null) {
                br = new BufferedReader(new InputStreamReader(inputStream));
            } else {
                br = new BufferedReader(new InputStreamReader(inputStream, encoding));
            }
            char[] buf = new char[1024 * 1024];
            int bufSize;
            while ((bufSize = br.read(buf)) != -1) {
                // copyOf keeps only the chars this read filled; the buffer tail may hold older
                // data.
                sb.append(Arrays.copyOf(buf, bufSize));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (br != null) {
                br.close();
            }
        }
        return sb.toString();
    }

    /**
     * Write string to a file with the default encoding and append mode.
     */
    public static void writeString(File file, String src) throws IOException {
        // Appends using the default charset.
        writeString(file, src, null, true);
    }

    /**
     * Write string to a file with the given encoding (default encoding if null) and append mode specified by the parameter append.
     */
    public static void writeString(File file, String src, String encoding, boolean append) throws IOException {
        // Creates file if absent; if creation reports false nothing is written. Exceptions here
        // are printed, not rethrown, and PrintWriter does not throw on write errors.
        PrintWriter pw = null;
        BufferedReader br = null;
        try {
            if (file.exists() || file.createNewFile()) {
                char[] buf = new char[1024 * 1024];
                StringReader sr = new StringReader(src);
                br = new BufferedReader(sr);
                int bufSize;
                if (encoding == null) {
                    pw = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, append))));
                } else {
                    pw = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, append), encoding)));
                }
                while ((bufSize = br.read(buf)) != -1) {
                    pw.write(buf, 0, bufSize);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Nested finally closes pw even if br.close throws; pw.close flushes the
            // BufferedWriter, without which buffered text never reaches the file.
            try {
                if (br != null) {
                    br.close();
                }
            } finally {
                if (pw != null) {
                    pw.close();
                }
            }
        }
    }

    /**
     * Write byte array to a file.
     */
    public static void writeBytes(File file, byte[] src, boolean append) throws IOException {
        // Appends or overwrites per append; exceptions are printed and rethrown after both streams
        // close.
        InputStream is = null;
        FileOutputStream fo = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            is = new ByteArrayInputStream(src);
            fo = new FileOutputStream(file, append);
            copyStream(is, fo, 1024 * 1024);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } finally {
                if (fo != null) {
                    fo.close();
                }
            }
        }
    }

    /**
     * Copy src file to dst
     */
    public static boolean copyFile(File srcFile, File dstFile) {
        // Deletes an existing dstFile first; if deletion or creation fails, returns false without
        // reading srcFile. A missing srcFile leaves an empty dstFile and false.
        InputStream is = null;
        OutputStream os = null;
        boolean success = false;
        try {
            if (!dstFile.exists() || dstFile.delete()) {
                if (dstFile.createNewFile()) {
                    is = new FileInputStream(srcFile);
                    os = new FileOutputStream(dstFile);
                    copyStream(is, os, 1024 * 1024);
                    success = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Copies in chunks of up to length bytes until read returns -1; flushing and closing are left
     * to the caller.
     */
    public static void copyStream(InputStream is, OutputStream os, int length)
            throws IOException {
        byte[] buf = new byte[length];
        int bufSize;
        while ((bufSize = is.read(buf)) != -1) {
            os.write(buf, 0, bufSize);
        }
    }

    /**
     * Returns an empty string instead of null when the asset cannot be opened or read.
     */
    public static String readAsset(Context context, String fileName) {
        InputStream inputStream = null;
        String result = null;
        try {
            inputStream = context.getAssets().open(fileName);
            result = readString(inputStream);
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        if (result == null) {
            result = "";
        }
        return result;
    }

    /**
     * create needed dirs from inner parent file.
     */
    public static void makeDirs(File file) {
        // Orders missing directories from the outermost missing ancestor down to file, since mkdir
        // creates one level. Example: with /a present, makeDirs(/a/b/c) creates /a/b then /a/b/c.
        List<File> needCreateFile = new ArrayList<>();
        if (!file.exists()) {
            needCreateFile.add(file);
        }
        File parent = file;
        while ((parent = parent.getParentFile()) != null && !parent.exists()) {
            needCreateFile.add(0, parent);
        }
        for (File dir : needCreateFile) {
            dir.mkdir();
        }
    }

}
