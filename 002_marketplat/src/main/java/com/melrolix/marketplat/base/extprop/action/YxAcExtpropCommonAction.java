/*
 * Receives picture uploads as multipart requests and answers each file part with a JSON object.
 * uploadPictureByJson parses the request with commons-fileupload and renames each file part with
 * truncateFileName. It rejects names whose extension is not in PICTURE_EXTS, and stores the rest
 * through uploadFile in a year/month/day folder under the web upload path. An accepted part gets
 * error 0 and a browse URL; a rejected part gets error 1 and a message.
 */
package com.melrolix.marketplat.base.extprop.action;

import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.common.WebPathUtil;

import java.io.File;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.simple.JSONObject;

public class YxAcExtpropCommonAction extends BaseAdmAction {

	private static final String SEPARATOR = System
			.getProperty("file.separator");
	
	private static SinoLogger log = SinoLogger.getLogger();

	/**
	 * Matched case-insensitively against the end of the renamed file name.
	 */
	private static final String[] PICTURE_EXTS = { ".jpg", ".jpeg", ".png",
			".gif", ".bmp" };

	public ActionForward uploadPictureByJson(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		String basePath = WebPathUtil.getWebUploadPath();
		String browsePath = WebPathUtil.getBrowsePath(request);

		String imgPath = browsePath;

		File dir = new File(basePath);
		// Only the base folder is created here, with mkdir; the dated subfolders are created later
		// by uploadFile with mkdirs.
		if (!dir.exists() && !dir.isDirectory()) {
			dir.mkdir();
		}

		FileItemFactory factory = new DiskFileItemFactory();
		ServletFileUpload upload = new ServletFileUpload(factory);
		upload.setHeaderEncoding("utf-8");
		List items = upload.parseRequest(request);

		Iterator iter = items.iterator();
		while (iter.hasNext()) {
			FileItem item = (FileItem) iter.next();

			if (!item.isFormField()) {

				String filename = truncateFileName(item.getName());
				// The check runs on the renamed name, which keeps the original extension.
				// Photo.PNG becomes millis_hex.PNG and passes, while a name with no dot gets no
				// extension and is rejected.
				if (!isAllowedPicture(filename)) {
					response.setContentType("text/html; charset=UTF-8");
					PrintWriter epw = response.getWriter();
					JSONObject err = new JSONObject();
					err.put("error", 1);
					err.put("message", "Unsupported file type");
					epw.println(err.toJSONString());
					epw.flush();
					epw.close();
					continue;
				}
				String dirPath = uploadFile(item, filename, basePath);



				response.setContentType("text/html; charset=UTF-8");
				PrintWriter pw = response.getWriter();
				JSONObject obj = new JSONObject();
				obj.put("error", 0);
				// The URL is the browse path plus the dated folder and file name. Backslashes
				// become slashes, so yyyy\MM\dd\name.png turns into yyyy/MM/dd/name.png.
				obj.put("url", imgPath + (dirPath + SEPARATOR+filename).replaceAll("\\\\","/"));
				
				System.out.println(obj.toJSONString());
				pw.println(obj.toJSONString());
				pw.flush();
				pw.close();


			}
		}

		return null;
	}

	private boolean isAllowedPicture(String filename) {
		// Locale.ENGLISH keeps the lower-casing independent of the server locale.
		String lower = filename.toLowerCase(Locale.ENGLISH);
		for (String ext : PICTURE_EXTS) {
			if (lower.endsWith(ext)) {
				return true;
			}
		}
		return false;
	}

	// Replaces the file name with the current time and a unique suffix, keeping the extension
	public String truncateFileName(String fileName) {
		
		// lastIndexOf keeps only the final extension, so a.tar.gz gives .gz.
		int dotIndex = fileName.lastIndexOf(".");
		String prex = "";
		if (dotIndex >= 0) {
			prex = fileName.substring(dotIndex, fileName.length());
		}

		// Millisecond time plus a UUID with its dashes removed gives the new name; the uploaded
		// base name is dropped.
		return System.currentTimeMillis() + "_"
				+ UUID.randomUUID().toString().replace("-", "") + prex;
	}

	// Stores the item under basepath in a year/month/day folder and returns that folder
	public String uploadFile(FileItem item, String fileName, String basepath)
			throws Exception {
		File fNew = null;
		Date date = new Date();

		// The pattern puts in the platform separator, so the result is a relative path such as
		// yyyy/MM/dd on Unix.
		String dirpath = new SimpleDateFormat("yyyy" + SEPARATOR + "MM"
				+ SEPARATOR + "dd").format(date);

		// basepath is joined to dirpath with nothing between them, so basepath must end with a
		// separator for the folders to be created inside it.
		File dir = new File(basepath + dirpath);

		if (!dir.exists() && !dir.isDirectory()) {
			dir.mkdirs();
		}

		fNew = new File(basepath + dirpath + SEPARATOR + fileName);
		log.info(fNew.getAbsolutePath()+"");
		item.write(fNew);

		return dirpath;
	}

	/**
	 * Empty, because this action uses no facade beans.
	 */
	@Override
	public void init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
	}


}
