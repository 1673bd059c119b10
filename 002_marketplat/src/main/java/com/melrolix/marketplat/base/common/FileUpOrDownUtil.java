/*
 * Saves Struts uploads into the directory from WebPathUtil, streams stored files back out, and
 * deletes them. Uploads read the whole file into memory, return "error" when it is empty or larger
 * than maxLength kilobytes, and return null when no file name was given. FileUp stores under a
 * generated name, and delFile(String) strips a returned "/upload/" path back to that name.
 */
package com.melrolix.marketplat.base.common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.struts.upload.FormFile;

/**
 * <br>
 * 文件工具类
 */
public class FileUpOrDownUtil {
	/**
	 * 文件上传
	 * @param file
	 * @return
	 * @throws Exception
	 */
	public static String FileUp(FormFile file,int maxLength) throws Exception{
		if(!DatePaltUtil.StringVerify(file.getFileName())){
		InputStream fis = null;
		BufferedInputStream bis = null;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        // The stored name comes from the current time in milliseconds plus a fixed ".jpg" suffix,
        // whatever the uploaded type.
        String fileName = System.currentTimeMillis()+"_tupian.jpg";
        String _uploadPath = WebPathUtil.getWebUploadPath();
        File dFile = new File(_uploadPath + fileName);
        try
        {
     	   fis = file.getInputStream();
     	   bis = new BufferedInputStream(fis);
           // 内存流开辟与实体流一样大小内存空间
           byte[] bytes = IOUtils.toByteArray(bis);
           int size = bytes.length;
           // maxLength is in kilobytes, so 200 allows up to 204800 bytes. Returning here still
           // runs the finally block, which closes only the input streams, since no output stream
           // has been opened yet.
           if(size > maxLength*1024 || size <= 0){
           	return "error";
           }
           fos = new FileOutputStream(dFile);
           bos = new BufferedOutputStream(fos);
           bis.read(bytes);
           bos.write(bytes);
        }
        finally
        {
           if(bos != null){
           bos.flush();
           fos.flush();
           bos.close();
           }
           if(fos != null){
           fos.close();
           }
           if(bis != null){
           bis.close();
           }
           if(fis != null){
           fis.close();
           }

        }	
        // Returns a web path under "/upload/", not a file system path; delFile(String) accepts
        // this form.
        return "/upload/"+fileName;
		}
		return null;
	}
	
	/**
	 * 审核时文件上传
	 * @param file
	 * @return
	 * @throws Exception
	 */
	public static String fileUpApprove(FormFile file,int maxLength, String acId) throws Exception{
		if(!DatePaltUtil.StringVerify(file.getFileName())){
		InputStream fis = null;
		BufferedInputStream bis = null;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        // FilenameUtils.getName removes any directory part of the name the client sent.
        String fileName = FilenameUtils.getName(file.getFileName());
        String _uploadPath = WebPathUtil.getWebUploadPath();
        File approveBase = new File(_uploadPath + "/approveinfo");
        File target = new File(_uploadPath + "/approveinfo" + "/" + acId + "/"+ fileName);
        // Checks that the target's canonical path lies inside approveinfo, so an acId or name that
        // resolves elsewhere fails before any directory is created.
        if(!isInside(approveBase, target)){
        	throw new IllegalArgumentException("Invalid upload path");
        }
        // mkdir creates only one level, so the parent folder is made before the per-acId folder.
        File dir = new File(_uploadPath + "approveinfo");
        if(!dir.exists() && !dir.isDirectory()){
        	dir.mkdir();
        }
        File dFile = new File(_uploadPath + "/approveinfo" + "/" + acId + "/");
        if(!dFile.exists() && !dFile.isDirectory()){	
        	dFile.mkdir();	
        }
        dFile = target;
        try
        {
     	   fis = file.getInputStream();
     	   bis = new BufferedInputStream(fis);
           // 内存流开辟与实体流一样大小内存空间
           byte[] bytes = IOUtils.toByteArray(bis);
           int size = bytes.length;
           if(size > maxLength*1024 || size <= 0){
           	return "error";
           }
           fos = new FileOutputStream(dFile);
           bos = new BufferedOutputStream(fos);
           bis.read(bytes);
           bos.write(bytes);
        }
        finally
        {
           if(bos != null){
           bos.flush();
           fos.flush();
           bos.close();
           }
           if(fos != null){
           fos.close();
           }
           if(bis != null){
           bis.close();
           }
           if(fis != null){
           fis.close();
           }

        }
        // Returns the bare file name, unlike FileUp, which returns a path.
        return fileName;
		}
		return null;
	}
	
	private static boolean isInside(File base, File target) throws IOException {
		// Appending the separator stops a sibling such as "approveinfo2" from passing the prefix
		// check.
		String basePath = base.getCanonicalPath() + File.separator;
		return target.getCanonicalPath().startsWith(basePath);
	}
	
	/**
	 * 文件下载
	 * @param fos
	 * @param fileName
	 * @throws Exception
	 */
	public static void FileDown(OutputStream fos,String fileName) throws Exception{
		// Reads the whole stored file into memory, writes it to fos, and closes fos as well, so
		// the caller must not use it afterwards.
		String _uploadPath = WebPathUtil.getWebUploadPath();
        File file = new File(_uploadPath + fileName);
        InputStream fis = new FileInputStream(file);
        BufferedInputStream bis = new BufferedInputStream(fis);
        BufferedOutputStream bos=new BufferedOutputStream(fos);
        byte[] bytes = IOUtils.toByteArray(bis);
        bis.read(bytes);
        bos.write(bytes);
        bos.close();
        fos.close();
        bis.close();
        fis.close();
	}
	
	/**
	 * Serves path+fileName under the upload directory as an attachment. path is joined directly,
	 * so it needs a trailing separator. The file stream is closed in finally even if writing
	 * fails.
	 */
	public static void FileDown(String path,String fileName,String syscore,HttpServletResponse response) throws Exception{
		response.setContentType("application/x-msdownload");
		response.setHeader("Content-Disposition", "attachment; filename="+DealString.ISOCode(fileName));
		String _uploadPath = WebPathUtil.getWebUploadPath();
        File file = new File(_uploadPath + path + fileName);
        InputStream fis = new FileInputStream(file);
        try
        {
        BufferedInputStream bis = new BufferedInputStream(fis);	
        OutputStream fos=response.getOutputStream();
        BufferedOutputStream bos=new BufferedOutputStream(fos);
        byte[] bytes = IOUtils.toByteArray(bis);
        bis.read(bytes);
        bos.write(bytes);
        bos.close();
        fos.close();
        bis.close();
        }
        finally
        {
        fis.close();
        }
	}
	
	/**
	 * 删除文件
	 */
	public static void delFile(String typeImg,String path){
		File dFile = new File(path + typeImg);
		// The result of delete is ignored, so a missing file passes silently.
		dFile.delete();
	}
	
	/**
	 * 删除文件
	 */
	public static void delFile(String typeImg){
		// Keeps only the part after the last "/", mapping "/upload/name" back to the file in the
		// upload directory.
		String arr[] = typeImg.split("/");
		String _uploadPath = WebPathUtil.getWebUploadPath();
		File dFile = new File(_uploadPath + arr[arr.length-1]);
		dFile.delete();
	}
}
