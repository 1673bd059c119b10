/*
 * Loads extension property definitions and stored values onto a page request, saves posted values
 * back, writes uploaded attachments to dated folders, and deletes all values for a data id. Each
 * public data method first pulls the facades or DAOs it needs from the Spring context into the
 * instance fields, then uses them. Posted values come as indexed field groups: index 0 has no
 * suffix and index i uses "_i". The request-based save deletes and recreates the values. The
 * map-based save keeps file-backed rows and updates them in place, using uploads first written to
 * disk by handleYxExtendFile through truncateFileName, uploadFile and isExistImgDir.
 */
package com.melrolix.marketplat.base.extprop;

import com.melrolix.common.util.UUID;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.common.helper.SpringBeanHelper;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.common.HtmlStringUtil;
import com.melrolix.marketplat.base.common.WebPathUtil;
import com.melrolix.marketplat.base.dto.TYxAcExtpropAreaDTO;
import com.melrolix.marketplat.base.dto.TYxAcExtpropClobDTO;
import com.melrolix.marketplat.base.dto.TYxAcExtpropDTO;
import com.melrolix.marketplat.base.dto.TYxAcExtpropFileDTO;
import com.melrolix.marketplat.base.dto.TYxExtpropConfigDTO;
import com.melrolix.marketplat.base.extprop.model.dao.YxAcExtpropClobDAO;
import com.melrolix.marketplat.base.extprop.model.dao.YxAcExtpropDAO;
import com.melrolix.marketplat.base.extprop.model.dao.YxAcExtpropFileDAO;
import com.melrolix.marketplat.base.extprop.model.dao.YxExtpropConfigDAO;
import com.melrolix.marketplat.base.extprop.model.facade.YxAcExtpropAreaFacade;
import com.melrolix.marketplat.base.extprop.model.facade.YxAcExtpropClobFacade;
import com.melrolix.marketplat.base.extprop.model.facade.YxAcExtpropFacade;
import com.melrolix.marketplat.base.extprop.model.facade.YxAcExtpropFileFacade;
import com.melrolix.marketplat.base.extprop.model.facade.YxExtpropConfigFacade;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;

/**
 * The only instance state is the service fields below, so one instance can serve several calls in
 * turn as long as each method reloads the beans it uses.
 */
public class YxAcExtpropTools {
    /**
     * These are public, non-final static strings, so any caller can reassign them at run time.
     */
    public static String EXT_PROPTYPE_PRODUCT = "product";
    public static String EXT_PROPTYPE_ACTIVITY = "activity";
    public static String EXT_PROPTYPE_ACPRODUCT = "acproduct";

    /**
     * Null until a method assigns them from the Spring context by bean name; each method
     * overwrites the ones it uses on every call.
     */
    private YxAcExtpropFacade myYxAcExtpropFacade;
    private YxAcExtpropClobFacade myYxAcExtpropClobFacade;
    private YxExtpropConfigFacade myYxExtpropConfigFacade;
    private YxAcExtpropAreaFacade myYxAcExtpropAreaFacade;
    private YxAcExtpropFileFacade myYxAcExtpropFileFacade;
    /**
     * Used by the map-based save and by deleteExtPropInfo, which write through DAOs rather than
     * facades.
     */
    private YxAcExtpropDAO myYxAcExtpropDAO;
    private YxAcExtpropClobDAO myYxAcExtpropClobDAO;
    private YxExtpropConfigDAO myYxExtpropConfigDAO;
    private YxAcExtpropFileDAO myYxAcExtpropFileDAO;

    /**
     * 获得系统 文件 分割符
     */
    private static final String SEPARATOR = System
            .getProperty("file.separator");
    /**
     * One logger is shared by all instances; it records the original upload name and the absolute
     * target path of each written file.
     */
    private static SinoLogger log = SinoLogger.getLogger();


	/* 初始化 扩展属性*/

    public void initExtPropAndConfig(String propType, String acType, String dataId, HttpServletRequest request) throws Exception {
        // Beans are looked up again on every call, so the instance needs no setup beyond
        // construction.
        this.myYxAcExtpropFacade = (YxAcExtpropFacade) SpringBeanHelper
                .getBeanContext().getBean("myYxAcExtpropFacade");
        this.myYxAcExtpropClobFacade = (YxAcExtpropClobFacade) SpringBeanHelper
                .getBeanContext().getBean("myYxAcExtpropClobFacade");
        this.myYxExtpropConfigFacade = (YxExtpropConfigFacade) SpringBeanHelper.getBeanContext().getBean("myYxExtpropConfigFacade");
        this.myYxAcExtpropAreaFacade = (YxAcExtpropAreaFacade) SpringBeanHelper.getBeanContext().getBean("myYxAcExtpropAreaFacade");
        this.myYxAcExtpropFileFacade = (YxAcExtpropFileFacade) SpringBeanHelper.getBeanContext().getBean("myYxAcExtpropFileFacade");

        //获取扩展项配置值
        LimitInfo limit = new LimitInfo();
        // Sorting by serialnum then Z.id ascending fixes the position i of each config. Position i
        // later becomes the HTML editor suffix.
        limit.addFilterProperty(HqlProperty.getEq("propType", propType));
        limit.setSortProperty("serialnum,Z.id");
        limit.setSortType("asc");
        List extPropList = null;
        // A non-null acType goes to the two-argument list overload; a null acType uses the plain
        // listing with only the propType filter.
        if (acType != null) {
            extPropList = myYxExtpropConfigFacade.list(limit, acType);
        } else {
            extPropList = myYxExtpropConfigFacade.list(limit);
        }
        request.setAttribute("extPropList", extPropList);
        // Three views of the same sorted configs are built: config id to config, area id to its
        // configs in sorted order, and the HTML editor tags.
        Map extPropConfigMap = new HashMap();
        Map<String, List> extAreaPropMap = new HashMap<String, List>();
        List htmlEditors = new ArrayList();
        for (int i = 0; i < extPropList.size(); i++) {
            TYxExtpropConfigDTO extpropConfig = (TYxExtpropConfigDTO) extPropList.get(i);
            extPropConfigMap.put(extpropConfig.getId(), extpropConfig);
            String areaId = extpropConfig.getAreaId();
            // The first config seen for an area creates that area's list, and later ones append to
            // it. A null area id is allowed as a key because this is a HashMap.
            if (extAreaPropMap.get(extpropConfig.getAreaId()) == null) {
                List areaConfigList = new ArrayList();
                areaConfigList.add(extpropConfig);
                extAreaPropMap.put(areaId, areaConfigList);
            } else {
                extAreaPropMap.get(extpropConfig.getAreaId()).add(extpropConfig);
            }
            // getShowType must be non-null here; it is trimmed before comparing.
            if (extpropConfig.getShowType().trim().equals("htmleditor")) {
                // Each tag is {config id, suffix}: position 0 gives "", and position 3 gives "_3".
                // This is the same suffix scheme the save methods use for indexed parameter names.
                String strTags[] = {extpropConfig.getId(), (i == 0 ? "" : "_" + i)};
                htmlEditors.add(strTags);
            }
        }
        request.setAttribute("extAreaPropMap", extAreaPropMap);
        request.setAttribute("extPropConfigMap", extPropConfigMap);
        request.setAttribute("htmlEditors", htmlEditors);
        //获取扩展区域
        List areaList = myYxAcExtpropAreaFacade.list(new LimitInfo());
        List minorAreaList = new ArrayList();
        if (areaList.size() > 0) {
            request.setAttribute("mainArea", areaList.get(0));
        }
        if (areaList.size() > 1) {
            for (int i = 1; i < areaList.size(); i++) {
                TYxAcExtpropAreaDTO area = (TYxAcExtpropAreaDTO) areaList.get(i);
                if (extAreaPropMap.get(area.getId()) != null && extAreaPropMap.get(area.getId()).size() > 0) {
                    minorAreaList.add(area);
                }
            }
        }
        request.setAttribute("minorAreaList", minorAreaList);

        //获取扩展项
        if (dataId != null) {
            LimitInfo limitPropVal = new LimitInfo();
            limitPropVal.addFilterProperty(HqlProperty.getEq("propType",
                    propType));
            limitPropVal.addFilterProperty(HqlProperty.getEq("dataId", dataId));
            List extPropValList = myYxAcExtpropFacade.list(limitPropVal);

            Map extPropValMap = new HashMap();
            for (int i = 0; i < extPropValList.size(); i++) {
                TYxAcExtpropDTO extprop = (TYxAcExtpropDTO) extPropValList
                        .get(i);
                extPropValMap.put(extprop.getCondCode(), extprop);
            }
            request.setAttribute("extPropValMap", extPropValMap);
        } else {
            request.setAttribute("extPropValMap", new HashMap());
        }
    }


	/* 保存扩展属性
		1、处理上传的附件
		2、clob 值需进行特殊字符处理
		*/

    public void saveExtPropInfo(String propType, String acType, String dataId, HttpServletRequest request) throws Exception {
        this.myYxAcExtpropFacade = (YxAcExtpropFacade) SpringBeanHelper.getBeanContext().getBean("myYxAcExtpropFacade");
        this.myYxAcExtpropClobFacade = (YxAcExtpropClobFacade) SpringBeanHelper.getBeanContext().getBean("myYxAcExtpropClobFacade");
        this.myYxExtpropConfigFacade = (YxExtpropConfigFacade) SpringBeanHelper.getBeanContext().getBean("myYxExtpropConfigFacade");
        this.myYxAcExtpropFileFacade = (YxAcExtpropFileFacade) SpringBeanHelper.getBeanContext().getBean("myYxAcExtpropFileFacade");
        //删除原来已经存入的扩展属性值
        LimitInfo limitPropVal = new LimitInfo();
        limitPropVal.addFilterProperty(HqlProperty.getEq("propType", propType));
        limitPropVal.addFilterProperty(HqlProperty.getEq("dataId", dataId));
        List extPropValList = myYxAcExtpropFacade.list(limitPropVal);
        if (extPropValList.size() > 0) {
            String ids = "";
            for (int i = 0; i < extPropValList.size(); i++) {
                TYxAcExtpropDTO extprop = (TYxAcExtpropDTO) extPropValList.get(i);
                ids += extprop.getId() + ",";
                // A linked clob row is deleted only when it has a non-empty id. This happens
                // before its owning value rows are deleted.
                if (extprop.getClob() != null && !extprop.getClob().getId().equals("")) {
                    this.myYxAcExtpropClobFacade.delete(extprop.getClob().getId());
                }
            }
            // The ids are joined with commas and the trailing comma is cut. For example, "a,b,"
            // becomes "a,b", passed as one delete call.
            this.myYxAcExtpropFacade.delete(ids.substring(0, ids.length() - 1));
        }

        LimitInfo limit = new LimitInfo();
        limit.addFilterProperty(HqlProperty.getEq("propType", propType));
        // Unlike the other two methods, the acType filter is built here as IN ("allactive",
        // acType) and the plain list overload is used.
        if (acType != null) {
            String[] arrAcType = {"allactive", acType};
            limit.addFilterProperty(HqlProperty.getIn("acType", arrAcType));
        }
        limit.setSortProperty("serialnum,Z.id");
        limit.setSortType("asc");
        List extPropList = myYxExtpropConfigFacade.list(limit);
        // Config id to config; posted codes with no entry here are skipped, so only configured
        // properties are stored.
        Map<String, TYxExtpropConfigDTO> extPropMap = new HashMap();
        for (int i = 0; i < extPropList.size(); i++) {
            TYxExtpropConfigDTO extpropConfig = (TYxExtpropConfigDTO) extPropList.get(i);
            extPropMap.put(extpropConfig.getId(), extpropConfig);
        }

        // extendPropLength is the number of posted field groups. If it is missing, nothing is
        // saved after the delete above; a non-numeric value makes parseInt throw
        // NumberFormatException.
        int propCount = request.getParameter("extendPropLength") == null ? 0 : Integer.parseInt(request.getParameter("extendPropLength"));
        for (int i = 0; i < propCount; i++) {
            // For example, i=0 reads "COND_CODE@YX_AC_EXTPROP" and i=2 reads
            // "COND_CODE_2@YX_AC_EXTPROP".
            String postfix = i == 0 ? "" : "_" + i;
            TYxAcExtpropDTO extProp = new TYxAcExtpropDTO();
            String configId = request.getParameter("COND_CODE" + postfix + "@YX_AC_EXTPROP");
            System.out.println(configId);
            if (configId == null || extPropMap.get(configId) == null) {
                continue;
            }
            extProp.setDataId(dataId);
            extProp.setCondCode(configId);
            String strValueName = "PROP_VALUE" + postfix + "@YX_AC_EXTPROP";
            String value = request.getParameter(strValueName);

            // For the multi show type, every posted value is joined with commas: ["a","b"] becomes
            // "a,b", and no values gives "".
            if (extPropMap.get(configId).getShowType().trim().equals("multi")) {
                value = "";
                String[] arrValues = request.getParameterValues(strValueName);
                if (arrValues != null && arrValues.length > 0) {
                    for (String arrValue : arrValues) {
                        value += arrValue + ",";
                    }
                    value = value.substring(0, value.length() - 1);
                }
            }

            // condType picks the storage. A clob is saved first as its own row and linked. An img
            // type gets a file row holding a posted path. Anything else is stored directly in
            // propValue.
            if (extPropMap.get(configId).getCondType().trim().equals("clob")) {
                TYxAcExtpropClobDTO clob = new TYxAcExtpropClobDTO();
                // In this variant, propType on the clob and value rows comes from the PROP_TYPE
                // request parameter, not from the propType argument.
                clob.setPropType(request.getParameter("PROP_TYPE@YX_AC_EXTPROP"));
                clob.setClobValue(HtmlStringUtil.handleClobZeroChar(value));
                this.myYxAcExtpropClobFacade.save(clob);
                extProp.setClob(clob);
            } else if (extPropMap.get(configId).getCondType().trim().equals("img")) {
                TYxAcExtpropFileDTO file = new TYxAcExtpropFileDTO();
                // No upload is processed here; the file row only records the path string posted
                // under this parameter name.
                String paraValue = request.getParameter("YX_AC_EXTPROP_COND_CODE_" + postfix);
                file.setPropType(propType);
                file.setSavePath(paraValue);
                this.myYxAcExtpropFileFacade.save(file);
                extProp.setFile(file);
            } else {
                extProp.setPropValue(value);
            }
            extProp.setPropType(request.getParameter("PROP_TYPE@YX_AC_EXTPROP"));
            this.myYxAcExtpropFacade.save(extProp);
        }
    }


	/* 保存扩展属性 和附件
		1、处理上传的附件
		2、clob 值需进行特殊字符处理
		*/

    public void saveExtPropInfo(String propType, String acType, String dataId, Map requestMap, List<FileItem> otherFiles) throws Exception {
        // Writes in this variant go through DAOs; the config lookup still uses the facade.
        this.myYxAcExtpropDAO = (YxAcExtpropDAO) SpringBeanHelper
                .getBeanContext().getBean("myYxAcExtpropDAO");
        this.myYxAcExtpropClobDAO = (YxAcExtpropClobDAO) SpringBeanHelper
                .getBeanContext().getBean("myYxAcExtpropClobDAO");
        this.myYxExtpropConfigDAO = (YxExtpropConfigDAO) SpringBeanHelper
                .getBeanContext().getBean("myYxExtpropConfigDAO");
        this.myYxAcExtpropFileDAO = (YxAcExtpropFileDAO) SpringBeanHelper
                .getBeanContext().getBean("myYxAcExtpropFileDAO");
        this.myYxExtpropConfigFacade = (YxExtpropConfigFacade) SpringBeanHelper.getBeanContext().getBean("myYxExtpropConfigFacade");

        //删除原来已经存入的非附件扩展属性值，附件类的留待更新
        LimitInfo limitPropVal = new LimitInfo();
        limitPropVal.addFilterProperty(HqlProperty.getEq("propType", propType));
        limitPropVal.addFilterProperty(HqlProperty.getEq("dataId", dataId));
        List extPropValList = myYxAcExtpropDAO.list(limitPropVal);
        Map<String, TYxAcExtpropDTO> fileExps = new HashMap();
        if (extPropValList.size() > 0) {
            List files = new ArrayList();
            for (int i = 0; i < extPropValList.size(); i++) {
                TYxAcExtpropDTO extprop = (TYxAcExtpropDTO) extPropValList.get(i);
                if (extprop.getFile() != null && !extprop.getFile().getId().equals("")) {
                    fileExps.put(extprop.getId(), extprop);
                } else {
                    myYxAcExtpropDAO.delete(extprop);
                    if (extprop.getClob() != null && !extprop.getClob().getId().equals("")) {
                        myYxAcExtpropClobDAO.delete(extprop.getClob());
                    }
                }
            }
        }

        LimitInfo limit = new LimitInfo();
        limit.addFilterProperty(HqlProperty.getEq("propType", propType));
        limit.setSortProperty("serialnum,Z.id");
        limit.setSortType("asc");
        List extPropList = null;
        // The same acType overload choice as in initExtPropAndConfig.
        if (acType != null) {
            extPropList = myYxExtpropConfigFacade.list(limit, acType);
        } else {
            extPropList = myYxExtpropConfigFacade.list(limit);
        }
        Map<String, TYxExtpropConfigDTO> extPropMap = new HashMap();
        for (int i = 0; i < extPropList.size(); i++) {
            TYxExtpropConfigDTO extpropConfig = (TYxExtpropConfigDTO) extPropList.get(i);
            extPropMap.put(extpropConfig.getId(), extpropConfig);
        }

        // Map values are converted with toString before parsing. A missing count means no groups
        // are processed.
        int propCount = requestMap.get("extendPropLength") == null ? 0 : Integer.parseInt(requestMap.get("extendPropLength").toString());

        // All uploads are written to disk before the loop. The result is keyed by form field name,
        // so each group looks up its file under its own PROP_VALUE name.
        Map<String, TYxAcExtpropFileDTO> exFiles = handleYxExtendFile(otherFiles);
        for (int i = 0; i < propCount; i++) {
            String postfix = i == 0 ? "" : "_" + i;
            TYxAcExtpropDTO extProp = new TYxAcExtpropDTO();
            Object condCode = requestMap.get("COND_CODE" + postfix + "@YX_AC_EXTPROP");
            String configId = condCode == null ? null : condCode.toString();
            if (configId == null || extPropMap.get(configId) == null) {
                continue;
            }
            extProp.setDataId(dataId);
            extProp.setCondCode(configId);
            String strValueName = "PROP_VALUE" + postfix + "@YX_AC_EXTPROP";
            // A missing value becomes "". This variant has no multi-value joining.
            String value = requestMap.get(strValueName) == null ? "" : requestMap.get(strValueName).toString();


            // Here propType for the clob and value rows is the method argument.
            if (extPropMap.get(configId).getCondType().trim().equals("clob")) {
                TYxAcExtpropClobDTO clob = new TYxAcExtpropClobDTO();
                clob.setPropType(propType);
                clob.setClobValue(HtmlStringUtil.handleClobZeroChar(value));
                this.myYxAcExtpropClobDAO.save(clob);
                extProp.setClob(clob);
                extProp.setPropType(propType);
                this.myYxAcExtpropDAO.save(extProp);
            } else if (extPropMap.get(configId).getCondType().trim().equals("img")) {
                TYxAcExtpropFileDTO file = new TYxAcExtpropFileDTO();
                file = exFiles.get("PROP_VALUE" + postfix + "@YX_AC_EXTPROP");
                if (file != null) {
                    file.setPropType(propType);
                    // EXP_ID must be posted whenever a file is uploaded, because toString on a
                    // missing entry throws NullPointerException. Its value selects which kept row
                    // to update.
                    String edataId = requestMap.get("EXP_ID" + postfix + "@YX_AC_EXTPROP").toString();
                    TYxAcExtpropDTO fileExp = fileExps.get(edataId);
                    extProp.setPropType(propType);
                    if (fileExp != null) {
                        //update
                        file.setId(fileExp.getFile().getId());
                        this.myYxAcExtpropFileDAO.updateExFileById(file);
                        extProp.setFileId(file.getId());
                        extProp.setId(fileExp.getId());
                        this.myYxAcExtpropDAO.updateExpById(extProp);
                    } else {
                        //new
                        this.myYxAcExtpropFileDAO.save(file);
                        extProp.setFile(file);
                        this.myYxAcExtpropDAO.save(extProp);
                    }

                }
            } else if (extPropMap.get(configId).getCondType().trim().equals("file")) {
                TYxAcExtpropFileDTO file = new TYxAcExtpropFileDTO();
                file = exFiles.get("PROP_VALUE" + postfix + "@YX_AC_EXTPROP");
                if (file != null) {
                    file.setPropType(propType);
                    String edataId = requestMap.get("EXP_ID" + postfix + "@YX_AC_EXTPROP").toString();
                    TYxAcExtpropDTO fileExp = fileExps.get(edataId);
                    extProp.setPropType(propType);
                    if (fileExp != null) {
                        //update
                        file.setId(fileExp.getFile().getId());
                        this.myYxAcExtpropFileDAO.updateExFileById(file);
                        extProp.setFileId(file.getId());
                        extProp.setId(fileExp.getId());
                        this.myYxAcExtpropDAO.updateExpById(extProp);
                    } else {
                        //new
                        this.myYxAcExtpropFileDAO.save(file);
                        extProp.setFile(file);
                        this.myYxAcExtpropDAO.save(extProp);
                    }

                }
            } else {
                extProp.setPropValue(value);
                extProp.setPropType(propType);
                this.myYxAcExtpropDAO.save(extProp);
            }

        }
    }



	/*	文件上传：
		 * 1、支持修改变更文件；
		 * 2、删除文件另行处理*/

    /**
     * 处理附加栏中的文件
     *
     * @param items
     * @throws Exception
     */
    public Map<String, TYxAcExtpropFileDTO> handleYxExtendFile(List items) throws Exception {
        Map<String, TYxAcExtpropFileDTO> exFiles = new HashMap();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            FileItem item = (FileItem) iterator.next();//保存表单项
            if (item.getFieldName().startsWith("PROP_VALUE") && item.getName() != null && item.getName().trim().length() > 0) {
                TYxAcExtpropFileDTO exFile = new TYxAcExtpropFileDTO();
                String fileName = item.getName();
                fileName = truncateFileName(fileName);
                String oriFileName = truncateFileName(fileName);
                // lastIndexOf takes the last dot, so "a.tar.gz" gets suffix "gz" and base "a.tar".
                // For example, "C:\docs\report.pdf" is stored as "report_" + UUID + ".pdf". A name
                // without a dot, such as "readme", becomes "readme_" + UUID.
                int dotIndex = fileName.lastIndexOf(".");
                String _suffix = dotIndex < 0 ? "" : fileName.substring(dotIndex + 1);
                fileName = (dotIndex < 0 ? fileName : fileName.substring(0, dotIndex)) + "_" + UUID.getUUID() + (dotIndex < 0 ? "" : "." + _suffix);
                log.info("------------------------>> oriFileName=" + oriFileName);
                String today = uploadFile(item, fileName);
                exFile.setFileName(oriFileName);//原文件名
                // The saved path is relative to the upload base, "yyyyMMdd/" plus the unique name.
                // fileName keeps the client's name without its directories.
                exFile.setSavePath(today + "/" + fileName);
                exFile.setFileLength(item.getSize());//上传文件大小
                exFile.setFieldName(item.getFieldName());
                exFiles.put(item.getFieldName(), exFile);
            }
        }
        return exFiles;
    }

    /**
     * 自定义： 处理文件名有/,\ 等特殊符号的问题！将其一一去除,得到的就是真正的文件名
     *
     * @param fileName 文件名
     * @return 处理结果
     */
    public String truncateFileName(String fileName) {
        // The name is split on either backslash or slash and the last segment is kept.
        // "C:\a\b.txt" gives ["C:","a","b.txt"], so the result is "b.txt". A name with no
        // separator comes back unchanged.
        String[] temp = fileName.split("[\\\\/]");
        String m_fileName = "";
        if (temp.length > 1) {
            m_fileName = temp[temp.length - 1];
        } else {
            temp = fileName.split("/");
            m_fileName = temp[temp.length - 1];
        }
        return m_fileName;
    }

    /**
     * 上传文件到上传目录下的当天日期文件夹
     *
     * @param item     文件对象
     * @param fileName 文件名
     * @return 当天日期文件夹名
     * @throws Exception 非预期系统错误
     */
    public String uploadFile(FileItem item, String fileName) throws Exception {
        // The file goes to base/today/fileName. Only the day folder name is returned, so the
        // caller can build the relative save path.
        String basePath = WebPathUtil.getWebUploadPath();

        String today = isExistImgDir(basePath);

        File fNew = new File(basePath, today + SEPARATOR + fileName);
        log.info("AbsolutePath=" + fNew.getAbsolutePath());
        // FileItem.write stores the uploaded content at the target file.
        item.write(fNew);
        return today;
    }

    /**
     * 判断当前创建文件下的文件夹是否存在，如果没有创建当天日期的文件夹
     *
     * @param basePath
     * @return
     */
    public String isExistImgDir(String basePath) {
        // The folder is named after the current server date in its default time zone, for example
        // 20240105 style digits.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String today = format.format(new Date());
        File file = new File(basePath + SEPARATOR + today);
        if (!file.exists() && !file.isDirectory()) {
            // mkdir creates only the last directory level, so the upload base path has to exist
            // already.
            file.mkdir();
        }
        return today;
    }

	/*删除扩展属性*/

    /**
     * 删除扩展属性
     *
     * @param dataId
     */
    public void deleteExtPropInfo(String dataId) throws Exception {
        // Rows are selected by dataId alone, so values of every propType for that id are removed.
        this.myYxAcExtpropDAO = (YxAcExtpropDAO) SpringBeanHelper
                .getBeanContext().getBean("myYxAcExtpropDAO");
        this.myYxAcExtpropClobDAO = (YxAcExtpropClobDAO) SpringBeanHelper
                .getBeanContext().getBean("myYxAcExtpropClobDAO");
        this.myYxAcExtpropFileDAO = (YxAcExtpropFileDAO) SpringBeanHelper
                .getBeanContext().getBean("myYxAcExtpropFileDAO");
        //删除原来已经存入的扩展属性值及其附件、clob值
        LimitInfo limitPropVal = new LimitInfo();


        limitPropVal.addFilterProperty(HqlProperty.getEq("dataId", dataId));

        List extPropValList = myYxAcExtpropDAO.list(limitPropVal);
        for (Iterator iter = extPropValList.iterator(); iter.hasNext(); ) {
            TYxAcExtpropDTO extprop = (TYxAcExtpropDTO) iter.next();
            myYxAcExtpropDAO.delete(extprop);
            // A row with a file link has only its file row removed. Its clob is checked only when
            // there is no file link. The value row itself is deleted first.
            if (extprop.getFile() != null && !extprop.getFile().getId().equals("")) {
                myYxAcExtpropFileDAO.delete(extprop.getFile());
            } else if (extprop.getClob() != null && !extprop.getClob().getId().equals("")) {
                myYxAcExtpropClobDAO.delete(extprop.getClob());
            }
        }
    }

}
