package com.cyvato.digitalnow.traffic;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

public class FileUtils {
 
	private static String tag = "FilUtils";
	
	public static String getName(String path) {
 
		final String fullPath = getPath(path);
		return (fullPath != null) ? new File(fullPath).getName() : null;
	}
	
	/**
	 * A directory keeps its full name. For a file, everything from the last dot on is dropped, so
	 * "a.tar.gz" gives "a.tar" and "README" stays as it is.
	 */
	public static String getNameOnly(String path) {
		 
		final String fullPath = getPath(path);
		
		if(fullPath != null){
			File file = new File(fullPath);
			if(file.isDirectory()){
				return file.getName();
			}
			String fileName = file.getName();
			return fileName.lastIndexOf(".") != -1 ? fileName.substring(0, fileName.lastIndexOf(".")) : fileName;
		}
		return null;
	}
 
	public static String getPath(String path) {
 
		if (TextUtils.isEmpty(path)) {
			return null;
		}
 
		if (path.startsWith("file://") && path.length() > 7) {
			path = path.substring(7);
			return Uri.decode(path);
		}
 
		return Uri.decode(path);
	}
 
	/**
	 * Uses the last dot anywhere in the path. No dot, or a dot only at index 0 as in ".nomedia",
	 * gives "", and "a/b.c/d" gives "c/d".
	 */
	public static String getExtension(String path) {
 
		if (path == null) {
			return null;
		}
 
		int dot = path.lastIndexOf(".");
		return (dot > 0) ? path.substring(dot + 1) : "";
	}
 
	public static Uri getUri(File file){
		return (file != null) ? Uri.fromFile(file): null;
	}
	
	/**
	 * The authority string must match a FileProvider declared for the app, and the file must lie
	 * under one of that provider's configured paths, or getUriForFile throws.
	 */
	public static Uri getUri(Context context, File file){
		return (file != null) ? FileProvider.getUriForFile(context,"com.cyvato.digitalnow.MyFileProvider",file): null;
	}

	public static Uri getUri(String filePath){
		return getUri(new File(filePath));
	}	
	
	public static Uri getUri(Context context, String filePath){
		return getUri(context,new File(filePath));
	}
	
	public static boolean getFileExists(String path){
		File file = new File(path);
		if(file.exists()){
			return true;
		}
		return false;
	}
	/**
	 * Rename is tried only when canRename reports matching reduced paths. Otherwise, or if
	 * renameTo fails, the file is copied and the source deleted. The return value of a.delete() is
	 * not checked, so true reports the copy, not the deletion.
	 */
	public static boolean move(File a, File b) {
 
		if (canRename(a, b) && a.renameTo(b)) {
			return true;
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
	 * Strips a leading "/mnt/" or "/" and then every "/word" run, so "/sdcard/x/f.txt" becomes
	 * "sdcard/x/f.txt" and then "sdcard.txt". The two files pass only when these reduced strings
	 * are equal.
	 */
	private static boolean canRename(File a, File b) {
		 
		String e1Path = a.getAbsolutePath().replaceAll("^(/mnt/|/)", "");
		String e2Path = b.getAbsolutePath().replaceAll("^(/mnt/|/)", "");
 
		e1Path = e1Path.replaceAll("\\/\\w+", "");
		e2Path = e2Path.replaceAll("\\/\\w+", "");
 
		return e1Path.equals(e2Path);
	}
 
	/**
	 * createNewFile leaves an existing target in place. The whole source is mapped read-only and
	 * written in one call, then the target is truncated to the source length, so leftover bytes
	 * from a longer old target are removed.
	 */
	private static void copy(File a, File b) throws IOException {
 
		b.createNewFile();
 
		try (RandomAccessFile inputStream = new RandomAccessFile(a, "r");
			 RandomAccessFile outputStream = new RandomAccessFile(b, "rw")) {
 
			FileChannel sourceChannel = inputStream.getChannel();
			FileChannel targetChannel = outputStream.getChannel();
 
			long length = a.length();
			targetChannel.write(sourceChannel.map(FileChannel.MapMode.READ_ONLY, 0, length));
			targetChannel.truncate(length);
		}
	}
	
	/**
	 * Children are handled depth-first before dir itself. After the first failed file deletion the
	 * flag stays false, and the short-circuit skips deleting later files. Subdirectories are still
	 * recursed into, their results are ignored, and dir.delete() is attempted anyway.
	 */
	public static boolean deleteFolder(File dir) {
		File[] list = dir.listFiles();
		boolean recursive = true;
		
		for(File file : list){
			if(file.isDirectory()){
				deleteFolder(file);
			}
			else{
				if(!recursive || !file.delete()){
					recursive = false;
				}
			}
		}

		return (dir.delete() && recursive);
	}	
	
	
	/**
	 * Deletes every file, then empties and deletes each subdirectory, then rootfolder. All delete
	 * results are ignored, so a partial removal is not reported.
	 */
	public static void deleteTree(File rootfolder) throws SecurityException{
	    File[] files = rootfolder.listFiles();
	    for(int i=0; i< files.length; i++){
	      if(files[i].isFile()){
	        files[i].delete(); 
	      }
	      else{
	        deleteTree(files[i]); 
	        files[i].delete(); 
	      }
	    } 
	    rootfolder.delete(); 	  
	 }
	  
	/**
	 * Creates newPath first, then copies recursively. Any exception ends the copy with only a log
	 * line, leaving what was copied so far. Returns whether the whole folder was copied.
	 */
	public static boolean copyFolder(String oldPath, String newPath) {
	        boolean copied = true;
	        try {
	            File file1=new File(newPath);
	            file1.mkdirs();
	            File file2 = new File(oldPath);
	            String [] file = file2.list();
	            File temp=null;
	            for (int i = 0; i < file.length; i++) {
	                // Source children are joined with or without an extra separator depending on
	                // how oldPath ends. The target path and the recursive call always use "/".
	                if(oldPath.endsWith(File.separator)){
	                    temp=new File(oldPath+file[i]);
	                }
	                else{
	                    temp=new File(oldPath+File.separator+file[i]);
	                }
 
	                if(temp.isFile()){
	                    try (FileInputStream input = new FileInputStream(temp);
	                         FileOutputStream output = new FileOutputStream(newPath + "/" +
	                                 (temp.getName()).toString())) {
	                        // 5 KiB buffer; a read may return fewer bytes than the buffer holds,
	                        // so only len bytes are written each time.
	                        byte[] b = new byte[1024 * 5];
	                        int len;
	                        while ( (len = input.read(b)) != -1) {
	                            output.write(b, 0, len);
	                        }
	                        output.flush();
	                    }
	                }
	                if(temp.isDirectory()){//如果是子檔案夾
	                    // The &= keeps copied false once any subfolder fails, while the loop goes
	                    // on with later entries. A subfolder's exception is caught inside its own
	                    // call and arrives here as false.
	                    copied &= copyFolder(oldPath+"/"+file[i],newPath+"/"+file[i]);
	                }
	            }
	        }
	        catch (Exception e) {
	            Log.w("debug_tag", "複製資料夾失敗, " + e.getMessage());
	            return false;
	        }
	        return copied;
	    }
	
	
	
	/**
	 * The source is deleted only after the whole folder has been copied.
	 */
	public static void moveFolder(String oldPath, String newPath) {
		if (copyFolder(oldPath,newPath))
			deleteFolder(new File(oldPath));
    }	
	
	/**
	 * Does nothing when oldPath does not exist. Otherwise it copies in 1444-byte chunks and prints
	 * the running byte total to standard output after each chunk. Any exception is only logged, so
	 * the caller gets no result.
	 */
	public static void copyFile(String oldPath, String newPath) { 
        try { 
            File oldFile = new File(oldPath); 
            if (oldFile.exists()) {  
                try (InputStream inStream = new FileInputStream(oldPath);
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    byte[] buffer = new byte[1444]; 
                    int length; 
                    int bytesum = 0; 
                    while ( (length = inStream.read(buffer)) != -1)  { 
                        bytesum += length;  
                        System.out.println(bytesum); 
                        fs.write(buffer, 0, length); 
                    } 
                }
                
            } 
        } 
        catch (Exception e) { 
        	Log.w("debug_tag", "複製失敗, " + e.getMessage());
        } 
  
    } 	
}
