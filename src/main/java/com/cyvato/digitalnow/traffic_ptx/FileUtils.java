package com.cyvato.digitalnow.traffic_ptx;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

public class FileUtils {
    private static String tag = "FilUtils";

    /**
     * 取得檔名（含副檔名）
     */
    public static String getName(String src) {
        String path = getPath(src);
        if (path != null) {
            File file = new File(path);
            return file.getName();
        }
        return null;
    }
    
    /**
     * 取得檔名，不含副檔名，若為資料夾則直接傳回最後一段目錄名稱
     */
    public static String getNameOnly(String src) {
        String path = getPath(src);
        if (path != null) {
            File file = new File(path);
            // isDirectory checks the real file system, so a path that does not exist is handled as
            // a file name.
            if (file.isDirectory()) {
                return file.getName();
            } else {
                String name = file.getName();
                // Cuts at the last dot: archive.tar.gz gives archive.tar, and a name whose only
                // dot is its first character, such as .nomedia, gives an empty string.
                if (name.lastIndexOf(".") != -1){
                    return name.substring(0, name.lastIndexOf("."));
                }
                return name;
            }
        }
        return null;
    }
    
    /**
     * 取得檔案路徑
     */
    public static String getPath(String src) {
        if (TextUtils.isEmpty(src)) {
            return null;
        } else if (src.startsWith("file://") && src.length() > 7) {
            return Uri.decode(src.substring(7));
        } else {
            return Uri.decode(src);
        }
    }
    
    /**
     * 取得副檔名
     */
    public static String getExtension(String src) {
        if (src == null){
            return null;
        }
        int lastPoint = src.lastIndexOf(".");
        // Requiring lastPoint above 0 makes a string whose only dot is its first character return
        // an empty extension; the dot is searched in the whole string, not only the last path
        // segment.
        if (lastPoint > 0) {
            return src.substring(lastPoint + 1);
        }
        return "";
    }
    
    /**
     * 取得檔案 Uri 路徑
     */
    public static Uri getUri(File file) {
        if (file != null) {
            return Uri.fromFile(file);
        }
        return null;
    }
    
    /**
     * 取得檔案 Uri 路徑
     */
    public static Uri getUri(String path) {
        // The File built here is never null, so this overload never returns null; a null path
        // throws NullPointerException in the File constructor.
        return getUri(new File(path));
    }
    
    public static boolean getFileExists(String path) {
        File f = new File(path);
        if (f.exists()) {
            return true;
        }
        return false;
    }
    
    /**
     * 把指定檔案 a 移動到 b
     */
    public static boolean move(File a, File b) {
        if (canRename(a, b)) {
            return a.renameTo(b);
        } else {
            try {
                copy(a, b);
                a.delete();
                return true;
            } catch (Exception e) {
                Log.w(tag,"copy a to b failed, " + e.getMessage());
                return false;
            }
        }
    }
    
    /**
     * 判斷路徑是否類似
     */
    private static boolean canRename(File a, File b) {
        // Removes a leading /mnt/ or /, then every slash followed by word characters, and compares
        // what is left. For example /mnt/sdcard/NUTC/a.txt and /sdcard/tmp/b.txt both reduce to
        // sdcard.txt, so rename is tried; with b.jpg the results differ and move copies instead.
        String a_path = a.getAbsolutePath().replaceAll("^(/mnt/|/)", "");
        String b_path = b.getAbsolutePath().replaceAll("^(/mnt/|/)", "");
        return a_path.replaceAll("\\/\\w+", "").equals(
                b_path.replaceAll("\\/\\w+", ""));
    }
    
    /**
     * 將內容完整複製到另一個檔案
     */
    private static void copy(File a, File b) throws IOException {
        // setLength(0) below drops any old content of b, so a longer previous file leaves no
        // trailing bytes; the whole source is then mapped read-only and written in one call, and
        // map accepts at most Integer.MAX_VALUE bytes.
        b.createNewFile();
        try (RandomAccessFile fa = new RandomAccessFile(a, "r");
             RandomAccessFile fb = new RandomAccessFile(b, "rw")) {
            fb.setLength(0);
            fb.getChannel().write(
                    fa.getChannel().map(FileChannel.MapMode.READ_ONLY, 0,
                            a.length()));
        }
    }
    
    public static boolean deleteFolder(File file) {
        boolean result = true;
        // file must be an existing directory: listFiles returns null otherwise, and the loop
        // throws NullPointerException.
        File[] list = file.listFiles();
        for (File f : list) {
            if (f.isDirectory()) {
                // The subfolder's result is ignored, but anything left inside it keeps this folder
                // non-empty; File.delete removes only empty directories, so the final delete of
                // the root then fails and the result still turns false.
                deleteFolder(f);
            } else {
                if (!f.delete() || !result){
                    result = false;
                }
            }
        }
        // Delete the root folder
        if (!file.delete() || !result){
            result = false;
        }
        return result;
    }
    
    public static void deleteTree(File f) throws SecurityException {
        // Works like deleteFolder but reports nothing: every delete result is ignored.
        File[] files = f.listFiles();

        int i = 0;
        while (i < files.length) {
            if (files[i].isFile()) {
                files[i].delete();
            } else {
                deleteTree(files[i]);
                files[i].delete();
            }

            i++;
        }

        f.delete();
    }
    
    
    
    /**
     * 複製整個資料夾
     * @param oldPath 原檔路徑 如：c:/fqf
     * @param newPath 複製後路徑 如：f:/fqf/ff
     */
    public static void copyFolder(String oldPath, String newPath) { 
        try {
            copyFolderTree(oldPath, newPath);
        } catch (Exception e) {
            Log.w("debug_tag","複製資料夾失敗, " + e.getMessage());
        }
    }

    private static void copyFolderTree(String oldPath, String newPath) throws IOException {
            (new File(newPath)).mkdirs(); // 如果資料夾不存在 則建立新資料夾 
            File a=new File(oldPath); 
            // If oldPath is not a readable directory, list returns null and the loop throws;
            // copyFolder and moveFolder catch that and log it, and moveFolder then skips the
            // delete.
            String[] file = a.list();
            File temp = null; 
            for (int i = 0; i < file.length; i++) {
                if (oldPath.endsWith(File.separator)) {
                    temp = new File(oldPath+file[i]);
                } else {
                    temp = new File(oldPath+File.separator+file[i]);
                }
                
                if (temp.isFile()) {
                    // FileOutputStream replaces any existing file of that name in the target
                    // folder.
                    try (FileInputStream input = new FileInputStream(temp);
                         FileOutputStream output = new FileOutputStream(newPath + "/" + (temp.getName()).toString())) {
                        byte[] b = new byte[1024 * 5];
                        int len;
                        while ( (len = input.read(b)) != -1) {
                            output.write(b, 0, len);
                        }
                        output.flush();
                    }
                }
                if (temp.isDirectory()) {
                    // 如果是子資料夾 
                    copyFolderTree(oldPath + "/" + file[i], newPath + "/" + file[i]);
                }
            } 
    } 
    
    /**
     * The source is deleted only after the whole folder has been copied.
     */
    public static void moveFolder(String oldPath, String newPath) {
        try {
            copyFolderTree(oldPath, newPath);
        } catch (Exception e) {
            Log.w("debug_tag","複製資料夾失敗, " + e.getMessage());
            return;
        }
        deleteFolder(new File(oldPath));
    }
    
    public static void copyFile(String oldPath, String newPath) { 

        try { 

          int byteread; // 讀取的位元組數 

          File oldfile = new File(oldPath); 
          // A missing source is skipped silently, with nothing copied and nothing logged.
          if (oldfile.exists()) { //檔案存在時 

            try (InputStream inStream = new FileInputStream(oldPath); //讀入原檔 
                 FileOutputStream fs = new FileOutputStream(newPath)) {

            byte[] buffer = new byte[1444]; 

            int count = 0;
            while ( (byteread = inStream.read(buffer)) != -1) { 
              count += byteread; //位元組數 檔案大小 
              // Prints the running total of bytes copied to standard output after each chunk.
              System.out.println(count); 

              fs.write(buffer, 0, byteread); 

            } 

            }

          } 

        } catch (Exception e) { 

            Log.w("debug_tag","複製失敗, " + e.getMessage()); 

        } 

      } 
}
