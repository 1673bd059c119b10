/*
 * Gathers an activity's rows from the database into one map, keyed by table name and, for
 * per-product tables, by the product's id. It copies every file those rows point to into a copy
 * directory named after the activity, uploads that directory by FTP, and hands the map to
 * AcSynchroInterFace. Product sync follows the same pattern and passes its list to an ISynProduct
 * bean named in the configuration. The copies must be made before uploadSysFile runs, because the
 * upload sends only what is already in the copy directory. The uploadPath field is a working value
 * shared by the methods that build remote file paths.
 */
package com.melrolix.marketplat.groupon.intfself.imp.model.facade;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.framework.common.helper.SpringBeanHelper;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.common.WebPathUtil;
import com.melrolix.marketplat.base.dto.TYxActivityGrouponDTO;
import com.melrolix.marketplat.base.dto.YxAcExtprop;
import com.melrolix.marketplat.base.product.intf.ISynProduct;
import com.melrolix.marketplat.groupon.intfself.AcSynchroInterFace;
import com.melrolix.marketplat.groupon.intfself.imp.model.bpo.SynAcAndProBPO;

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

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class SynAcAndProFacade {
	/**
	 * Rebuilt for each file entry: the configured upload_path, then the activity or product id,
	 * then the file's relative path, with backslashes turned into slashes.
	 */
	private String uploadPath = "";
	/**
	 * Read once when the facade is created; copyFile reads every source file relative to this
	 * root.
	 */
	private String savePath = WebPathUtil.getWebUploadPath();
	private static final SinoLogger log = SinoLogger.getLogger();
	/**
	 * Runs every query; it is null until setmySynAcAndProBPO is called.
	 */
	private SynAcAndProBPO mySynAcAndProBPO;
	/** Sends an activity's tables to the partner system. */
	private AcSynchroInterFace myAcSynchroInterFace;

	public List getActivity(String acId) {
		return this.mySynAcAndProBPO.getActivity(acId);
	}

	public List getActivityExtPro(String acId, String acType) throws Exception {
		List<YxAcExtprop> exPro = this.mySynAcAndProBPO.listExtendPro(
				"activity", acId, acType);
		// For activity properties, the activity id is both the copy directory and the data id used
		// in text file names.
		return changeExtProToList(exPro, acId, acId);
	}

	public List getAcProduct(String acId) {
		return this.mySynAcAndProBPO.getAcProduct(acId);
	}

	public List getAcProductExtPro(String acId, String acPid, String acType)
			throws Exception {
		List<YxAcExtprop> exPro = this.mySynAcAndProBPO.listExtendPro(
				"acproduct", acPid, acType);
		return changeExtProToList(exPro, acId, acPid);
	}

	/**
	 * Builds one map from property rows, keyed by upper-case XML_CODE. A FILE_ID row maps to the
	 * remote path of its copied file. A CLOB_ID row maps to the remote path of a text file written
	 * from the clob. Any other row maps to PROP_VALUE. A later row with the same code overwrites
	 * an earlier one. The result is always a one-element list, and its map is empty when there are
	 * no rows.
	 */
	public List changeExtProToList(List exPro, String acId, String dataId)
			throws Exception {
		List list = new ArrayList();
		Map map = new HashMap();
		Iterator iterator = exPro.iterator();
		while (iterator.hasNext()) {
			Map name = (Map) iterator.next();
			String condName = (String) name.get("XML_CODE");
			if (condName == null || "".equals(condName)) {
				// The first row with an empty code ends the loop, so rows after it are dropped.
				break;
			}
			// Reset for each row so that one row's path does not carry over into the next.
			this.uploadPath = (GlobalConfig.getProperty("base.extend",
					"ftpserver.upload_path") + acId);
			condName = condName.toUpperCase();
			// When a row has both, FILE_ID wins because this branch ends with continue.
			if (!"".equals(changeNull(name.get("FILE_ID")))) {
				// 文件扩展属性
				List dbFile = this.mySynAcAndProBPO
						.listExtendProFile((String) name.get("FILE_ID"));
				// Only the first file record is used; an empty record list throws, and the
				// exception leaves this method.
				String filePath = (String) ((Map) dbFile.get(0))
						.get("SAVE_PATH");
				// The copy lands under copyDir/acId/filePath, and uploadSysFile puts that
				// directory under upload_path. The prefix built here therefore matches the
				// uploaded location: upload_path "/up/", acId "A1" and "img\a.jpg" give
				// "/up/A1/img/a.jpg".
				this.copyFile(filePath, false, acId);
				if (!filePath.startsWith("\\") && !filePath.startsWith("/")) {
					this.uploadPath = this.uploadPath + "/" + filePath;
				} else {
					String uploadPath = this.uploadPath;
					this.uploadPath = uploadPath + filePath;
				}
				this.uploadPath = this.uploadPath.replace("\\", "/");
				map.put(condName, this.uploadPath);
				continue;
			}
			if (!"".equals(changeNull(name.get("CLOB_ID")))) {
				// 文本扩展属性
				String colName = (String) name.get("COND_CODE");
				// Data id "P9" and COND_CODE "DESC" give "P9_DESC.txt".
				String fileName = dataId + "_" + colName + ".txt";
				mySynAcAndProBPO.writeExtProToTxt((String) name.get("CLOB_ID"),
						"CLOB_VALUE", fileName);
				// copyFile reads the file from savePath plus this name, so the text has to be
				// written there first.
				this.copyFile(fileName, false, acId);
				if (!fileName.startsWith("\\") && !fileName.startsWith("/")) {
					this.uploadPath = this.uploadPath + "/" + fileName;
				} else {
					String uploadPath = this.uploadPath;
					this.uploadPath = uploadPath + fileName;
				}
				this.uploadPath = this.uploadPath.replace("\\", "/");
				map.put(condName, this.uploadPath);
				continue;
			}
			// The value is stored as given, including null.
			map.put(condName, name.get("PROP_VALUE"));
		}
		list.add(map);
		return list;
	}

	public List getProduct(String pId) {
		return this.mySynAcAndProBPO.getProduct(pId);
	}

	public List getProductExtPro(String acId, String pId, String acType)
			throws Exception {
		List<YxAcExtprop> exPro = this.mySynAcAndProBPO.listExtendPro(
				"product", pId, acType);
		return changeExtProToList(exPro, acId, pId);
	}

	public List getProductPeriod(String acPid) {
		return this.mySynAcAndProBPO.getProductPeriod(acPid);
	}

	public List getProductPrice(String gpId) {
		return this.mySynAcAndProBPO.getProductPrice(gpId);
	}

	public List getProductCompany(String pId) {
		return this.mySynAcAndProBPO.getProductCompany(pId);
	}

	public List getProductType(String pId) {
		return this.mySynAcAndProBPO.getProductType(pId);
	}

	public List getProductBrand(String pId) {
		return this.mySynAcAndProBPO.getProductBrand(pId);
	}

	/**
	 * Rewrites each image row's SAVE_PATH in place to its remote path. The copy goes under acId
	 * but the remote prefix uses pId; getProductInfo passes the product id for both, so the two
	 * agree.
	 */
	public List getProductImg(String pId, String acId) throws Exception {
		List list = this.mySynAcAndProBPO.getProductImg(pId);
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			Map map = (Map) iterator.next();
			String picPath = changeNull(map.get("SAVE_PATH"));
			if (!picPath.equals("")) {
				this.copyFile(picPath, false, acId);
				this.uploadPath = (GlobalConfig.getProperty("base.extend",
						"ftpserver.upload_path") + pId);
				if (!picPath.startsWith("\\") && !picPath.startsWith("/")) {
					this.uploadPath = this.uploadPath + "/" + picPath;
				} else {
					String uploadPath = this.uploadPath;
					this.uploadPath = uploadPath + picPath;
				}
				this.uploadPath = this.uploadPath.replace("\\", "/");
				map.put("SAVE_PATH", this.uploadPath);
			}
		}
		return list;
	}

	/**
	 * Uploads localPath, recursively, into ftpPath. A missing local path uploads nothing and still
	 * logs success.
	 */
	public void uploadSysFile(String localPath, String ftpPath)
			throws Exception {
		String hostName = GlobalConfig.getProperty("base.extend",
				"ftpserver.hostname");
		int port = Integer.parseInt(GlobalConfig.getProperty("base.extend",
				"ftpserver.port"));
		FTPClient ftp = new FTPClient();
		try {
			ftp.connect(hostName, port);
			boolean loggedIn = ftp.login(
					GlobalConfig.getProperty("base.extend", "ftpserver.username"),
					GlobalConfig.getProperty("base.extend", "ftpserver.password"));
			int replay = ftp.getReplyCode();
			log.info("replay code:" + replay);
			// Both the login result and the reply code must show success; otherwise the connection
			// is closed and a plain Exception leaves the method.
			if (!loggedIn || !FTPReply.isPositiveCompletion(replay)) {
				ftp.disconnect();
				throw new Exception("登录FTP服务器失败！" + hostName + ":" + port);
			}
			// Binary mode sends image and text bytes unchanged, with no line-end conversion.
			ftp.setFileType(FTPClient.BINARY_FILE_TYPE);
			ftp.changeWorkingDirectory(ftpPath);
			File localFile = new File(localPath);// 本地文件目录或文件路径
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
			// Runs after success and after any failure.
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
	 * A file is stored in remotePath; a directory is created there and its children are uploaded
	 * one level deeper.
	 */
	public void recursionFile(File localFile, FTPClient ftp, String remotePath)
			throws Exception {
		if (localFile.isFile()) {
			FileInputStream input = null;
			try {
				// Each store changes directory first, because the directory branch moves the
				// working directory as it descends.
				if (!ftp.changeWorkingDirectory(remotePath)) {
					throw new IOException("changeWorkingDirectory failed: " + remotePath
							+ " reply:" + ftp.getReplyCode());
				}
				input = new FileInputStream(localFile);
				log.info("remote:" + remotePath + " localFile:"
						+ localFile.getName());
				// The name's GB2312 bytes are read as ISO-8859-1, the client's default control
				// encoding, so the server receives the GB2312 bytes unchanged.
				if (!ftp.storeFile(new String(localFile.getName().getBytes("GB2312"),
						"ISO-8859-1"), input)) {
					throw new IOException("storeFile failed: " + localFile.getName()
							+ " reply:" + ftp.getReplyCode());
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
		} else { // 用于目录
			try {
				log.info("workDir:" + remotePath + " makeDir:"
						+ localFile.getName());
				ftp.changeWorkingDirectory(remotePath);
				ftp.makeDirectory(localFile.getName());
				// The name is joined with no separator, so the path passed in must end with one:
				// "/up/" and directory "A1" send the children to "/up/A1/".
				remotePath = remotePath + localFile.getName() + "/";
			} catch (IOException e) {
				// This failure is logged and ends the upload, so no child is uploaded.
				// An existing remote directory does not throw here.
				log.error("文件目录不存在", e);
				throw new Exception("文件目录不存在" + localFile);
			}
			File[] localFiles = localFile.listFiles();
			for (int i = 0; i < localFiles.length; i++) {
				File file = localFiles[i]; // 递归调用
				recursionFile(file, ftp, remotePath);
			}
		}
	}

	/**
	 * Copies savePath + oldPath to copyDir/acId/oldPath in 8 KB blocks and overwrites any existing
	 * target. Failures are rethrown as a plain Exception, with the cause only logged.
	 */
	public void copyFile(String oldPath, boolean createDir, String acId)
			throws Exception {
		StringBuffer strnewPath = new StringBuffer(WebPathUtil.getCopyDir()
				+ acId + "/");
		strnewPath.append(oldPath);// 新路徑包含目錄和文件名
		oldPath = savePath + oldPath;// 舊路徑包含目錄和文件名
		File oldFile = new File(oldPath);
		log.info("需要复制的文件：" + oldPath);
		log.info("strnewPath新路径：" + strnewPath.toString());
		File newFile = new File(strnewPath.toString());
		File newFilePar = newFile.getParentFile();
		// Creates nested parents so that relative paths such as "img/a.jpg" can be written.
		if (!newFilePar.exists()) {
			newFilePar.mkdirs();
		}
		FileInputStream input = null;
		FileOutputStream output = null;
		try {
			input = new FileInputStream(oldFile);
			String target = newFile.getPath();
			log.info("目标路径：" + target);
			output = new FileOutputStream(target);
			byte[] b = new byte[1024 * 8];
			int len;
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
				if (input != null) {
					input.close();
				}
				if (output != null) {
					output.close();
				}
			} catch (IOException e) {
				log.error("关闭流报错", e);
			}
		}
	}

	/**
	 * Returns null when the activity does not exist. Otherwise the map holds YX_ACTIVITY and
	 * YX_ACTIVITY_EXT, and for each activity-product row with id "AP1" it holds
	 * YX_PRODUCT_PERIOD_AP1, YX_AC_PRODUCT_PRIZE_AP1, YX_AC_PRODUCT_STOCK_AP1 and
	 * YX_AC_PRODUCT_EXT_AP1, plus YX_PRODUCT_ followed by the product id. A product listed twice
	 * writes the same key twice. Any exception, including one from the upload, leaves this method.
	 */
	public Map companyAcInfo(String acId) throws Exception {
		long timeS = System.currentTimeMillis();
		uploadPath = GlobalConfig.getProperty("base.extend",
				"ftpserver.upload_path") + acId;
		Map map = null;
		List listAc = getActivity(acId);
		if (listAc != null && listAc.size() > 0) {
			map = new HashMap();
			// The type is taken from the first activity row and used for every extension-property
			// lookup below.
			String acType = (String) ((Map) listAc.get(0)).get("AC_TYPE");
			log.info("活动类型:" + acType);
			map.put("YX_ACTIVITY", listAc);
			map.put("YX_ACTIVITY_EXT", getActivityExtPro(acId, acType));
			// 活动-产品
			List listAcPro = getAcProduct(acId);
			map.put("YX_AC_PRODUCT", listAcPro);
			Iterator iterator = listAcPro.iterator();
			while (iterator.hasNext()) {
				Map tmap = (Map) iterator.next();
				String pId = (String) tmap.get("PRODUCT_ID");
				String acProId = (String) tmap.get("AC_PRODUCT_ID");
				map.put("YX_PRODUCT_PERIOD_" + acProId,
						getProductPeriod(acProId));
				map.put("YX_AC_PRODUCT_PRIZE_" + acProId,
						getProductPrice(acProId));
				map.put("YX_AC_PRODUCT_STOCK_" + acProId,
						getProductStock(acProId));
				map.put("YX_AC_PRODUCT_EXT_" + acProId,
						getAcProductExtPro(acId, acProId, acType));
				List listProTemp = getProduct(pId);// 产品，加入到map中
				map.put("YX_PRODUCT_" + pId, listProTemp);
			}
			// 上传复制目录到文件服务器
			StringBuffer strnewPath = new StringBuffer(WebPathUtil.getCopyDir()
					+ acId + "/");
			// Runs after all rows are read, so every copied file goes up in one pass.
			uploadSysFile(strnewPath.toString(), GlobalConfig.getProperty(
					"base.extend", "ftpserver.upload_path"));
			return map;
		} else {
			return null;
		}
	}

	/**
	 * A flag of "0" reports success without querying or sending. Otherwise any exception from
	 * gathering or uploading makes the result false.
	 */
	public boolean synActivityInfo(String acId, String act) {

		String sflag = GlobalConfig.getProperty("groupon.groupextend",
				"activity.syn.flag");// 可以通过配置同步接口（0-不同步Flag）
		if ("0".equals(sflag)) {
			return true;
		}
		try {
			Map acInfo = companyAcInfo(acId);// 查询活动相关表
			// The activity's tables go to the partner (AcSynchroInterFace); an activity that does
			// not exist is not sent.
			return acInfo != null && myAcSynchroInterFace.synActivityInfo(acInfo, act);
		} catch (Exception e) {
			log.error("查询活动相关信息报错", e);
			return false;
		}
	}

	/**
	 * Treats null and the literal string "null" alike; for example, "null" gives "" and "abc"
	 * stays "abc".
	 */
	public String changeNull(Object value) {
		if (value == null || "null".equals(value)) {
			return "";
		}
		return value.toString();
	}

	/*
	 * 通过活动获取产品
	 */
	public List getProductByGrouponActivity(String acId) throws Exception {
		return this.mySynAcAndProBPO.getProductByGrouponActivity(acId);

	}

	/*
	 * 获取产品信息
	 */
	public List getProductInfo(List listProTemp) throws Exception {
		// Builds one map per product row, holding its company, type, brand, images and groupon
		// extension properties, and uploads that product's copy directory before moving on. An
		// exception at any product aborts the whole list.
		List listPro = new ArrayList();
		for (int i = 0; i < listProTemp.size(); i++) {
			Map map = new HashMap();
			Map map2 = (Map) listProTemp.get(i);
			String pId = (String) map2.get("PRODUCT_ID");
			log.info("pId=" + pId);
			map.put("YX_PRODUCT", map2);
			map.put("YX_PRODUCT_COMPANY_" + pId,
					getProductCompany((String) map2.get("COMPANY_ID")));
			map.put("YX_PRODUCT_TYPE_" + pId,
					getProductType((String) map2.get("TYPE_ID")));
			map.put("YX_PRODUCT_BRAND_" + pId,
					getProductBrand((String) map2.get("BRAND_ID")));
			// The product id serves as both the copy directory and the remote prefix.
			map.put("YX_PRODUCT_IMG_" + pId, getProductImg(pId, pId));
			map.put("YX_PRODUCT_EXT_" + pId, getProductExtPro(pId, pId,
					"groupon"));
			listPro.add(map);

			// 上传复制目录到文件服务器
			StringBuffer strnewPath = new StringBuffer(WebPathUtil
					.getCopyDir()
					+ pId + "/");
			uploadSysFile(strnewPath.toString(), GlobalConfig.getProperty(
					"base.extend", "ftpserver.upload_path"));
		}
		return listPro;
	}
	
	/*
	 * 通过活动同步商品
	 */
	public boolean synProductInfo(String acId, String act) {

		// Shares the activity's sync flag; "0" skips the sync and returns true.
		String sflag = GlobalConfig.getProperty("groupon.groupextend",
				"activity.syn.flag");// 可以通过配置同步接口（0-不同步Flag）
		if ("0".equals(sflag)) {
			return true;
		}
		boolean flag = false;
		try {
			List prodList = getProductByGrouponActivity(acId);// 获取活动商品
			List prodDetailList = getProductInfo(prodList);// 获取商品详细信息
			log.info("准备 调用接口发送报文..............");
			flag = synProductInfoAll(prodDetailList, act);// 发送同步商品详细信息
		} catch (Exception e) {
			log.error("查询活动相关信息报错", e);
		}
		// Stays false when any step before the send throws.
		return flag;
	}

	/*
	 * 同步商品
	 */
	public boolean synProductInfoAll(List prodDetailList, String act) {
		// When no bean is configured under the configured id, this returns true without sending.
		// Otherwise it returns the bean's own result, and false if the call throws.
		boolean flag = false;
		try {
			String beanId = GlobalConfig.getProperty("base.extend",
					"synProductBeanId");// 配置的同步bean
			log.info("beanId:" + beanId);
			boolean has = SpringBeanHelper.getBeanContext().containsBean(beanId);//判断是否有该bean
			if (!has) {//没有直接返回true
				return true;
			}
			ISynProduct syn = (ISynProduct) SpringBeanHelper
					.getBeanContext().getBean(beanId);//根据beanId 获取bean
			flag = syn.synProductInfo(prodDetailList, act);// 这里调用bean中synProductInfo方法
			log.info("同步商品信息 flag=" + flag);
			if (flag) {
				return flag;
			}
		} catch (Exception e) {
			log.error("同步商品信息报错", e);
			return flag;
		}
		return flag;
	}

	public List<HashMap> getAcProductInfos(String acId, String acType) {
		return this.mySynAcAndProBPO.getAcProductInfos(acId, acType);
	}

	public List getProductStock(String pId) {
		return this.mySynAcAndProBPO.getProductStock(pId);
	}

	public void saveAcGroup(TYxActivityGrouponDTO dto) {
		this.mySynAcAndProBPO.saveAcGroupTX(dto);
	}

	public TYxActivityGrouponDTO getAcGroup(String id) {
		return this.mySynAcAndProBPO.getAcGroup(id);
	}

	public SynAcAndProBPO getmySynAcAndProBPO() {
		return mySynAcAndProBPO;
	}

	public void setmySynAcAndProBPO(SynAcAndProBPO mySynAcAndProBPO) {
		this.mySynAcAndProBPO = mySynAcAndProBPO;
	}

	public AcSynchroInterFace getMyAcSynchroInterFace() {
		return myAcSynchroInterFace;
	}

	public void setMyAcSynchroInterFace(AcSynchroInterFace myAcSynchroInterFace) {
		this.myAcSynchroInterFace = myAcSynchroInterFace;
	}

}
