/*
 * Gathers each product's database rows into a map and copies the product's image, file and
 * clob-derived text files into a local copy folder named after the product id. It then uploads
 * that folder to an FTP server whose host, port, login and target path come from the base.extend
 * configuration. getProductInfo drives the whole flow. getProductImg and changeExtProToList
 * rewrite every file reference to the remote path the file will have after upload, and they call
 * copyFile for each file. uploadSysFile then logs in and hands off to recursionFile, which mirrors
 * the local folder tree on the server. The uploadPath field is shared scratch state that these
 * methods reset before each use.
 */
package com.melrolix.marketplat.base.product.model.facade;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.common.WebPathUtil;
import com.melrolix.marketplat.base.dto.YxAcExtprop;
import com.melrolix.marketplat.base.product.model.bpo.SynProductBPO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class SynProductFacade {
	/**
	 * Scratch value shared by getProductInfo, getProductImg and changeExtProToList. Each of them
	 * resets it from the configured upload path before appending to it.
	 */
	private String uploadPath ="";
	/**
	 * Local root that copyFile prepends to every stored path to find the source file.
	 */
	private String savePath = WebPathUtil.getWebUploadPath();
	private static SinoLogger log = SinoLogger.getLogger();
	private SynProductBPO mySynProductBPO;

	public List getProductByIds(String [] ids) throws Exception {
		return mySynProductBPO.getProductByIds(ids);
	}
	public SynProductBPO getMySynProductBPO() {
		 return mySynProductBPO;
	 }
	 public void setMySynProductBPO(SynProductBPO mySynProductBPO) {
		 this.mySynProductBPO = mySynProductBPO;
	 }

	 /**
	  * Each input row must be a Map holding PRODUCT_ID, COMPANY_ID, TYPE_ID and BRAND_ID. For
	  * product "P1", the result map holds the row under YX_PRODUCT, and holds the company, type,
	  * brand, image and extended-property lists under YX_PRODUCT_COMPANY_P1, YX_PRODUCT_TYPE_P1
	  * and the other keys with the same _P1 suffix.
	  */
	 public List getProductInfo(List listProTemp) throws Exception {
		 List listPro = new ArrayList();
		 for(int i = 0;i<listProTemp.size();i++) {
			 Map map = new HashMap();
			 Map map2 = (Map)listProTemp.get(i);
			 String pId = (String)map2.get("PRODUCT_ID");
			 log.info("pId="+pId);
			 map.put("YX_PRODUCT", map2);
			 map.put("YX_PRODUCT_COMPANY_"+pId, getProductCompany((String)map2.get("COMPANY_ID")));
			 map.put("YX_PRODUCT_TYPE_"+pId, getProductType((String)map2.get("TYPE_ID")));
			 map.put("YX_PRODUCT_BRAND_"+pId, getProductBrand((String)map2.get("BRAND_ID")));
			 // pId is passed for both ids here, so files are copied into the local folder P1/ and
			 // remote paths are built under P1 as well.
			 map.put("YX_PRODUCT_IMG_"+pId, getProductImg(pId,pId));
			 map.put("YX_PRODUCT_EXT_"+pId, getProductExtPro(pId,pId,""));
			 listPro.add(map);

	 			// Runs only after the image and property calls above have copied their files. The
	 			// folder copyDir/P1/ is then complete, and recursionFile recreates it as P1 under
	 			// the upload path, which matches the rewritten paths.
	 			String _copyDir = WebPathUtil.getCopyDir();
	 			StringBuffer strnewPath = new StringBuffer(_copyDir + pId + "/");
	 		    uploadPath = GlobalConfig.getProperty("base.extend", "ftpserver.upload_path");
	 		   uploadSysFile(strnewPath.toString(),uploadPath);
 		 }
		 return listPro;
	 }

	 /**
		 * 从本地上传一（文件夹或文件）文件到FTP服务器
		 *
		 * @param localPath
		 *            本地路径
		 * @param ftpPath
		 *            远程ftp机器路径
		 * @throws Exception
		 */
		public void uploadSysFile(String localPath, String ftpPath) throws Exception {
			// Reads the connection settings on every call. The port must be an integer string.
			String hostName = GlobalConfig.getProperty("base.extend", "ftpserver.hostname");
			int port = Integer.parseInt(GlobalConfig.getProperty("base.extend", "ftpserver.port"));
			FTPClient ftp = new FTPClient();
			try {
				ftp.connect(hostName, port);
				boolean loggedIn = ftp.login(GlobalConfig.getProperty("base.extend", "ftpserver.username"),
						GlobalConfig.getProperty("base.extend", "ftpserver.password"));
				int replay = ftp.getReplyCode();
				log.info("replay code:" + replay);
				// Continues only if login returned true and the last reply is a 2xx completion
				// code. Otherwise it disconnects and fails with the host and port in the message.
				if (!loggedIn || !FTPReply.isPositiveCompletion(replay)) {
					ftp.disconnect();
					throw new Exception("登录FTP服务器失败！" + hostName + ":" + port);
				}
				// Binary mode stops FTP from converting line endings, which would corrupt images
				// and other non-text files.
				ftp.setFileType(FTP.BINARY_FILE_TYPE);
				ftp.changeWorkingDirectory(ftpPath);

				File localFile = new File(localPath);
				// If the local path is missing, nothing is uploaded and the method still returns
				// normally.
				if (localFile.exists()) {
					recursionFile(localFile, ftp, ftpPath);
				}

				log.info("上传文件成功");
			} catch (NumberFormatException e) {
				log.error("端口转换报错！", e);
				throw new Exception("端口转换报错");
			} catch (SocketException e) {
				log.error("无法连接服务器！" + hostName + ":" + port, e);
				throw new Exception("无法连接服务器！" + hostName + ":" + port);
			} catch (IOException e) {
				log.error("无法连接服务器！" + hostName + ":" + port, e);
				throw new Exception("无法连接服务器！" + hostName + ":" + port);
			} finally {
				if (ftp.isConnected()) {
					try {
						ftp.disconnect();
					} catch (IOException e) {
						log.error("关闭连接报错", e);
					}
				}
			}
		}

		/**
		 * 上传本地（文件夹包含文件）
		 *
		 * @param localFile
		 *            本地文件
		 * @param ftp
		 *            ftpClient对象
		 * @param remotePath
		 *            存储路径
		 * @throws Exception
		 */
		public void recursionFile(File localFile, FTPClient ftp, String remotePath) throws Exception {
			FileInputStream input = null;
			// The directory branch creates a remote folder named after the local one and appends
			// that name plus "/" to remotePath. The path that is passed in therefore has to end
			// with "/", or the names run together.
			if (!localFile.isFile()) {
				// 循环创建远程路径
				try {
					log.info("workDir:" + remotePath + " makeDir:" + localFile.getName());
					ftp.changeWorkingDirectory(remotePath);
					ftp.makeDirectory(localFile.getName());
					remotePath = remotePath + localFile.getName() + "/";
				} catch (IOException e) {
					// This failure is logged and ends the upload, so no child is uploaded.
					log.error("文件目录不存在", e);
					throw new Exception("文件目录不存在" + localFile);
				}

				// 获取当前目录下的所有文件
				File[] localFiles = localFile.listFiles();

				// 递归创建文件路径
				for (int i = 0; i < localFiles.length; i++) {
					File file = localFiles[i];
					recursionFile(file, ftp, remotePath);
				}
			} else {
				// 上传文件
				try {
					// Changes directory before every file, because recursing into a sibling folder
					// moves the working directory elsewhere.
					if (!ftp.changeWorkingDirectory(remotePath)) {
						throw new IOException("文件目录不存在" + remotePath + " reply:" + ftp.getReplyCode());
					}
					log.info("remotePath---------------------------------"+remotePath);
					input = new FileInputStream(localFile);
					log.info("remote:" + remotePath + " localFile:" + localFile.getName());
					// The name is converted to GB2312 bytes and then re-read as ISO-8859-1, the
					// FTPClient's default control encoding, so the server receives the GB2312
					// bytes unchanged. A false return fails the whole upload.
					if (!ftp.storeFile(new String(localFile.getName().getBytes("GB2312"), "ISO-8859-1"), input)) {
						log.error("上传文件报错" + localFile + " reply:" + ftp.getReplyCode());
						throw new Exception("上传文件报错" + localFile);
					}
				} catch (FileNotFoundException e) {
					log.error("文件不存在" + localFile, e);
					throw new Exception("文件不存在" + localFile);
				} catch (IOException e) {
					log.error("上传文件报错" + localFile, e);
					throw new Exception("上传文件报错" + localFile);
				} finally {
					if (input != null) {
						try {
							input.close();
						} catch (IOException e) {
							log.error("关闭流报错", e);
						}
					}
				}
			}

		}

	 //获取产品公司信息
	 public List getProductCompany(String pId){
		 return mySynProductBPO.getProductCompany(pId);
	 }

	 //获取产品类型信息
	 public List getProductType(String pId){
		 return mySynProductBPO.getProductType(pId);
	 }

	 //获取产品品牌信息
	 public List getProductBrand(String pId){
		 return mySynProductBPO.getProductBrand(pId);
	 }

	 //获取产品图片信息
	 public List getProductImg(String pId,String acId) throws Exception{
		 // Changes the returned rows in place. Each non-empty SAVE_PATH is copied locally and
		 // replaced with its remote path.
		 List list = mySynProductBPO.getProductImg(pId);
		 for(Iterator i = list.iterator();i.hasNext();){
			 Map map = (Map)i.next();
			 String picPath = changeNull(map.get("SAVE_PATH"));
			 if(!picPath.equals("")){
				 copyFile(picPath, false, acId);
				 uploadPath =GlobalConfig.getProperty("base.extend", "ftpserver.upload_path")+pId;
				 // Example: with an upload path of "/up/", pId "P1" and picPath "img\a.jpg", the
				 // value becomes "/up/P1/img\a.jpg" and then "/up/P1/img/a.jpg". A path that
				 // already starts with a slash gets no extra "/".
				 if(!picPath.startsWith("\\")&&!picPath.startsWith("/")){
					 uploadPath += ("/"+picPath);
				 }else{
					 uploadPath +=(picPath);
				 }
				 uploadPath = uploadPath.replace("\\", "/");//反斜杠统一转换为正斜杠
				map.put("SAVE_PATH", uploadPath);
			 }
		}
		 return list;
	 }

	 //获取产品扩展属性
	 public List getProductExtPro(String acId,String pId,String acType) throws Exception{
		 List<YxAcExtprop> exPro = mySynProductBPO.listExtendPro("product",pId,acType);
		 return changeExtProToList(exPro,acId,pId);
	 }

	 //转换扩展属性
	 public List changeExtProToList(List exPro,String acId,String dataId) throws Exception{
		 List list = new ArrayList();
		 Map map = new HashMap();
		 for(Iterator i = exPro.iterator();i.hasNext();){
			 Map name = (Map)i.next();
			 String condName = (String)name.get("XML_CODE");
			 // The first row with an empty or missing XML_CODE ends the loop, so no later row is
			 // added.
			 if(condName==null||"".equals(condName)){
				 break;
			 }
			 uploadPath =GlobalConfig.getProperty("base.extend", "ftpserver.upload_path")+acId;
			 condName = condName.toUpperCase();
			 System.out.println("condName="+condName);
			 if(!"".equals(changeNull(name.get("FILE_ID")))){
				 List dbFile = mySynProductBPO.listExtendProFile((String)name.get("FILE_ID"));
				 // Takes SAVE_PATH from the first row returned for FILE_ID.
				 String filePath = (String)((Map)dbFile.get(0)).get("SAVE_PATH");
				copyFile(filePath, false, acId);
				if(!filePath.startsWith("\\")&&!filePath.startsWith("/")){
					uploadPath +=("/"+filePath);
				}else{
					uploadPath +=(filePath);
				}
				uploadPath = uploadPath.replace("\\", "/");//反斜杠统一转换为正斜杠
				map.put(condName, uploadPath);
			 }else if(!"".equals(changeNull(name.get("CLOB_ID")))){
				 String colName = (String) name.get("COND_CODE");
				 // Example: dataId "P1" with COND_CODE "DESC" gives "P1_DESC.txt". This name is
				 // then treated like a stored path, so copyFile reads it from savePath plus that
				 // name.
				 String fileName = dataId+"_"+colName+".txt";
				 mySynProductBPO.writeExtProToTxt((String)name.get("CLOB_ID"), "CLOB_VALUE", fileName);
				 copyFile(fileName, false, acId);
				 if(!fileName.startsWith("\\")&&!fileName.startsWith("/")){
					 uploadPath +=("/"+fileName);
				 }else{
					 uploadPath +=(fileName);
				 }
				  uploadPath = uploadPath.replace("\\", "/");//反斜杠统一转换为正斜杠
				 map.put(condName, uploadPath);
			 }else{
				 map.put(condName, name.get("PROP_VALUE"));
			 }

		 }
		 list.add(map);
		 return list;
	 }

	 //复制文件
		public void copyFile(String oldPath,boolean createDir,String acId) throws Exception {
			FileInputStream input = null;
			FileOutputStream output = null;
			String _copyDir = WebPathUtil.getCopyDir();
			// Destination example: with acId "P1" and oldPath "img/a.jpg", the target is copyDir +
			// "P1/img/a.jpg". The source is savePath + "img/a.jpg".
			StringBuffer strnewPath = new StringBuffer(_copyDir + acId + "/");
			strnewPath.append(oldPath);

			oldPath = savePath+oldPath;
			File oldFile = new File(oldPath);
			log.info("需要复制的文件："+oldPath);
			log.info("strnewPath新路径："+strnewPath.toString());
			File newFile = new File(strnewPath.toString());
			File newFilePar = newFile.getParentFile();

			// Creates any missing parent folders, so nested stored paths can be copied into a new
			// product folder.
			if (!newFilePar.exists()) {
				newFilePar.mkdirs();
			}
			try {
				input = new FileInputStream(oldFile);
				String target = newFile.getPath();
				log.info("目标路径："+target);
				output = new FileOutputStream(target);
				byte[] b = new byte[8192];
				int len = -1;
				 // Copies in 8192-byte chunks until read returns -1 at end of file, and writes
				 // only the len bytes actually read.
				 while ((len = input.read(b)) != -1) {
	                    output.write(b, 0, len);
	                }
				 output.flush();
			} catch (FileNotFoundException e) {
				log.error("文件不存在", e);
				throw new Exception("文件不存在");
			} catch (IOException e) {
				log.error("复制文件报错", e);
				throw new Exception("复制文件报错");
			} finally {
				try {
					if (input != null)
						input.close();
					if (output != null)
						output.close();
				} catch (IOException e) {
					log.error("关闭流报错", e);
				}
			}
		}

		//更新产品同步状态
		public void updateProductSynstate(String id,String state)throws Exception{
			 // Passes the product id and new sync state to the BPO's TX method.
			 mySynProductBPO.updateProductSynstateTX(id, state);
		 }


		/**
		 * Treats both null and the literal string "null" as empty. For example, a column read back
		 * as "null" yields "", and so that row is skipped by the SAVE_PATH, FILE_ID and CLOB_ID
		 * checks.
		 */
		public String changeNull(Object value){
			if(value==null||"null".equals(value)){
				return "";
			}else{
				return value.toString();
			}
		}

}
