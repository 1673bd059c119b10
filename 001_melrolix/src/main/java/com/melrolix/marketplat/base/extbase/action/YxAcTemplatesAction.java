/*
 * Struts admin action for activity templates and their sub-templates. It lists templates with
 * paging and filters, prepares the edit and sub-template pages, and saves multipart forms: a zip
 * is unpacked into a directory under the templates path and any other file is stored as a
 * thumbnail. It also deletes records with their directories, builds the activity form page and
 * answers name-uniqueness checks with plain text. Both save handlers follow the same order: parse
 * the multipart body once, flatten its fields into a map, build a DTO, handle uploaded files, read
 * the html file name from the unpacked directory, persist, then redirect by script or re-enter
 * beforeEditTemplates through request attributes. Every directory name built from request input
 * passes isInsideTemplatesPath before files are touched, and the facade fields stay null until
 * init fills them.
 */
package com.melrolix.marketplat.base.extbase.action;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.util.StringUtils;
import com.melrolix.common.util.UUID;
import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.base.model.facade.YxActivityAreaFacade;
import com.melrolix.marketplat.base.base.model.facade.YxActivityFacade;
import com.melrolix.marketplat.base.base.model.facade.YxActivityTypeFacade;
import com.melrolix.marketplat.base.common.AreaCodeUtil;
import com.melrolix.marketplat.base.common.FileViewer;
import com.melrolix.marketplat.base.common.WebPathUtil;
import com.melrolix.marketplat.base.dto.TYxActivityAreaDTO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.dto.TYxActivityTypeDTO;
import com.melrolix.marketplat.base.dto.TYxAreaCodeWbDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcCustomDisplayDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcSubTemplatesDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcTemplatesDTO;
import com.melrolix.marketplat.base.extbase.model.facade.YxAcCustomDisplayFacade;
import com.melrolix.marketplat.base.extbase.model.facade.YxAcTemplatesFacade;
import com.melrolix.marketplat.base.extbase.model.vo.YxActivityInfoVo;
import com.melrolix.marketplat.base.extbase.util.ActivityUser;
import com.melrolix.marketplat.base.precondition.PreconditionCommonTool;
import com.melrolix.marketplat.common.util.DateTimeUtil;
import com.melrolix.marketplat.common.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 模板基本内容(列表详情)功能的API.
 */
public class YxAcTemplatesAction extends BaseAdmAction {
    /**
    * 模板基本内容(列表详情)的Facade.
    */
    private YxAcTemplatesFacade myYxAcTemplatesFacade;

    /**
     * Activity type facade. Its list, filtered on status "on", feeds both the type list of the
     * edit page and the code-to-name properties built in initSelections.
     */
    private YxActivityTypeFacade myYxActivityTypeFacade;

    /**
     * Activity facade, used only by showActivityFrom to load an activity, its platform ids and its
     * style info.
     */
    private YxActivityFacade myYxActivityFacade;

    /**
     * Area facade, used only to fetch the area code list for the session user's province.
     */
    private YxActivityAreaFacade myYxActivityAreaFacade;

    /**
     * Custom display facade, used only by showActivityFrom to read the list image display settings
     * of an activity.
     */
    private YxAcCustomDisplayFacade myYxAcCustomDisplayFacade;

    /**
     * Shared logger; it records each submitted form field value, each file item name and the
     * derived html file names.
     */
    private static final SinoLogger log = SinoLogger
            .getLogger();

    /**
     * Prefix stored as fileStyleDir on saved records, with the directory name and "/" appended.
     * For example, id "abc" gives "/deploy/default/abc/", and a sub-template gives
     * "/deploy/default/SUB_<parentId>_<id>/". The directory this class actually reads and deletes
     * is WebPathUtil.getTemplatesPath() plus the same name.
     */
    private String defaultPath = "/deploy/default/";

    /**
     * 
     * @see 显示活动模板列表勤信息
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward beforeQueryListTemplates(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The table id keys the paging and sort state that ExLimitUtil reads from the request and
        // later writes back to it.
        String tableId = "YxTemplatesExList";
        ILimitUtil limitUtil = new ExLimitUtil();
        LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
        String template_name = request.getParameter("template_name");
        String templateType = request.getParameter("templateType");
        // A filter is added only when its parameter is non-empty. The name becomes a substring
        // match, so "sale" turns into "%sale%", while the type must match exactly.
        if (!StringVerify(template_name)) {
            limit.addFilterProperty(HqlProperty.getLike("templateName", "%" + template_name + "%"));
        }
        if (!StringVerify(templateType)) {
            limit.addFilterProperty(HqlProperty.getEq("templateType", templateType));
        }
        // Newest edits come first.
        limit.setSortProperty("lastEditTime");
        limit.setSortType("desc");
        List list = myYxAcTemplatesFacade.list(limit);

        // Written back after the query so the page renders the same limit state that produced the
        // list.
        limitUtil.setLimitInfo(request, limit);

        // The filter inputs are echoed back so the search form keeps them; initSelections then
        // adds selProp for the type names.
        request.setAttribute("list", list);
        request.setAttribute("templateType", templateType);
        request.setAttribute("templateName", template_name);
        initSelections(request);

        return mapping.findForward("list");
    }

    /**
     * 判断string是否为空
     * @param str
     */
    public boolean StringVerify(Object str) {
        // True only for null or "". A whitespace-only string, or any non-String object, counts as
        // non-empty, so callers negate it to mean "has a value".
        if (("".equals(str)) || (str == null)) {
            return true;
        }
        return false;
    }

    /**
     * 
     * @see 进入模板编辑页面
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward beforeEditTemplates(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Request parameters take precedence. When one is missing, the value comes from request
        // attributes, which saveTemplates sets before it calls this method directly.
        String czType = request.getParameter("czType");
        if (StringVerify(czType)) { // 子模板页面跳转
            czType = (String) request.getAttribute("czType");
        }

        String id = request.getParameter("parentId");
        if (StringVerify(id)) { // 子模板页面跳转
            id = (String) request.getAttribute("parentId");
        }

        // Without a parent id, an empty DTO is shown and czType stays as supplied, for example
        // "add". With one, the stored template is loaded and czType is forced to "edit" whatever
        // was passed.
        TYxAcTemplatesDTO dto = new TYxAcTemplatesDTO();
        if (!StringVerify(id)) {
            dto = myYxAcTemplatesFacade.get(id); // 修改查询DTO
            czType = "edit";
        }

        // A fresh LimitInfo, not the request's paging state, so only the "on" filter applies to
        // the type list.
        LimitInfo limit = new LimitInfo();
        limit.addFilterProperty(HqlProperty.getEq("status", "on"));
        List list = myYxActivityTypeFacade.list(limit);

        // Loads the sub-templates of the same parent, which the method resolves with the same
        // parameter-then-attribute fallback.
        querySubTemplatesList(request);

        request.setAttribute("aclist", list);
        request.setAttribute("dto", dto);
        request.setAttribute("czType", czType);
        request.setAttribute("parentId", id);

        // The activity type codes of the loaded template; for a new template this is whatever the
        // empty DTO holds.
        request.setAttribute("purTypeCodes", dto.getAcType());
        return mapping.findForward("edit");
    }

    /**
     * 查询子模板列表
     * @param request
     */
    public void querySubTemplatesList(HttpServletRequest request) throws AppException {
        // Same fallback as beforeEditTemplates, so the sub-list follows whichever parent id that
        // method resolved.
        String id = request.getParameter("parentId");
        if (StringVerify(id)) {
            id = (String) request.getAttribute("parentId");
        }
        LimitInfo limit = new LimitInfo();
        // The sublist attribute is set only when a parent id exists, so the page of a new template
        // receives no sublist at all.
        if (!StringVerify(id)) {
            limit.addFilterProperty(HqlProperty.getEq("parentId", id));
            List list = myYxAcTemplatesFacade.sublist(limit);
            request.setAttribute("sublist", list);
        }
    }

    /**
     * 
     * @see 保存模板
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward saveTemplates(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Declared outside the try so the catch block can choose between the list redirect and the
        // edit page.
        String jumpvalue = "";
        try {
            // 得到解析器工厂
            FileItemFactory factory = new DiskFileItemFactory();
            // 创建解析器
            ServletFileUpload upload = new ServletFileUpload(factory);
            // 设置头信息编码为utf-8
            upload.setHeaderEncoding("utf-8");
            // 解析request
            List items = upload.parseRequest(request);
            // From here on, field values are read from this map, where repeated names are joined
            // by commas.
            Map requestFromMap = getRequestFromMap(items, request);
            String czType = (String) requestFromMap.get("czType");
            // jumpvalue is taken only when present; "jumplist" selects the script redirect to the
            // list page.
            if (!StringVerify(requestFromMap.get("jumpvalue"))) {
                jumpvalue = (String) requestFromMap.get("jumpvalue");
            }
            String templatesId = "";
            TYxAcTemplatesDTO temDto = new TYxAcTemplatesDTO();
            // postTemplates builds a new DTO, so the instance created on the previous line is
            // simply replaced.
            temDto = postTemplates(requestFromMap);
            // "add" gets a fresh UUID and a creation time of now. Any other czType reuses the
            // submitted parentId as the id, so an edit keeps the record identity and its
            // directory.
            if ("add".equals(czType)) {
                templatesId = UUID.getUUID();
                temDto.setCreateTime(new Date());
            } else {
                templatesId = (String) requestFromMap.get("parentId");
            }
            temDto.setId(templatesId);

            // subdto is null and isSub is "", so files go into the plain "<id>" directory and a
            // thumbnail path is set on temDto.
            String flag = handleTemplatesFile(items, templatesId, czType, temDto, null, "", ""); //执行文件上传

            // "-1" means at least one zip failed to unpack. Throwing moves control to the catch
            // block, so nothing is saved or updated.
            if ("-1".equals(flag)) {
                log
                        .info("模板文件上传失败,zip文件下面必须有css,images,js文件夹");
                throw new Exception();
            }
            String fileStyleDir = defaultPath + templatesId+"/";
            temDto.setFileStyleDir(fileStyleDir);

            // 取得模板html文件名
            String filename = FileViewer.indexDocs(new File(WebPathUtil.getTemplatesPath()
                    + "/" + templatesId));
            log.info("模板html文件名:" + filename);
            temDto.setFileModule(filename);

            temDto.setLastEditTime(new Date());
            // A czType other than "add" or "edit" still processes uploads but persists nothing.
            if ("add".equals(czType)) {
                myYxAcTemplatesFacade.save(temDto);
            } else if ("edit".equals(czType)) {
                myYxAcTemplatesFacade.update(temDto);
            }
            // These attributes let beforeEditTemplates reopen the same template, because its
            // parameter lookup finds nothing in a multipart request.
            request.setAttribute("czType", czType);
            request.setAttribute("parentId", templatesId);
            request.setAttribute("jumpvalue", jumpvalue);
        } catch (Exception e) {
            // 解析请求爆出异常跳转错误页面，或者返回上一页面
            if ("jumplist".equals(jumpvalue)) {
                String js = "alert('保存失败，模板内容错误！');location.href='"
                        + request.getContextPath() + getRealUri(mapping, "yxactemplates/toAcTemplatesList") + "'";
                CommonMapping mping = new CommonMapping(js);
                request.setAttribute("mping", mping);
                return mapping.findForward("commonMapping");
            }
            return beforeEditTemplates(mapping, form, request, response);
        }

        // On success the flow is the same: a script redirect when jumplist is set, otherwise a
        // direct re-entry into beforeEditTemplates.
        if ("jumplist".equals(jumpvalue)) {
            String js = "alert('保存成功！');location.href='" + request.getContextPath()
                    + getRealUri(mapping, "yxactemplates/toAcTemplatesList") + "'";
            CommonMapping mping = new CommonMapping(js);
            request.setAttribute("mping", mping);
            return mapping.findForward("commonMapping");
        }
        return beforeEditTemplates(mapping, form, request, response);
    }

    /**
     * Copies form fields into a new template DTO. The keys templatename, isavailable and isdefault
     * are lower-case here but camel-case in postSubTemplates. A submitted createTime is parsed
     * with DateTimeUtil.formatStrDateTime, and saveTemplates overwrites it for "add". Absent
     * optional keys leave the DTO field unset.
     */
    private TYxAcTemplatesDTO postTemplates(Map map) {
        TYxAcTemplatesDTO dto = new TYxAcTemplatesDTO();
        dto.setTemplateName((String) map.get("templatename"));
        dto.setTemplateType((String) map.get("templateType"));
        dto.setAcType((String) map.get("acType"));
        dto.setIsAvailable((String) map.get("isavailable"));
        dto.setIsDefault((String) map.get("isdefault"));
        if (!StringVerify(map.get("issub"))) {
            dto.setIsSub((String) map.get("issub"));
        }
        if (!StringVerify(map.get("createTime"))) {
            String createTime = (String) map.get("createTime");
            dto.setCreateTime(DateTimeUtil.formatStrDateTime(createTime));
        }
        if (!StringVerify(map.get("thumbNailAdd"))) {
            String thumbNailAdd = (String) map.get("thumbNailAdd");
            dto.setThumbNailAdd(thumbNailAdd);
        }
        if (!StringVerify(map.get("issub"))) {
            String issub = (String) map.get("issub");
            dto.setIsSub(issub);
        }
        return dto;

    }

    /**
     * @param map
     * @return
     */
    private TYxAcSubTemplatesDTO postSubTemplates(Map map) {
        // Copies sub-template form fields. maxLine and minLine go through Long.parseLong, so a
        // non-numeric value such as "5a" throws NumberFormatException, which saveSubTemplates
        // turns into its failure message.
        TYxAcSubTemplatesDTO dto = new TYxAcSubTemplatesDTO();
        dto.setTemplateName((String) map.get("templateName"));
        dto.setTemplateType((String) map.get("templateType"));
        if (!StringVerify(map.get("maxLine"))) {
            dto.setMaxLine(Long.parseLong((String) map.get("maxLine")));
        }
        if (!StringVerify(map.get("minLine"))) {
            dto.setMinLine(Long.parseLong((String) map.get("minLine")));
        }
        if (!StringVerify(map.get("createTime"))) {
            String createTime = (String) map.get("createTime");
            dto.setCreateTime(DateTimeUtil.formatStrDateTime(createTime));
        }
        if (!StringVerify(map.get("thumbNailAdd"))) {
            String thumbNailAdd = (String) map.get("thumbNailAdd");
            dto.setThumbnailAdd(thumbNailAdd);
        }
        dto.setIsAvailable((String) map.get("isAvailable"));
        return dto;
    }

    /**
     * Collects only form fields; file items are left for handleTemplatesFile. Each value is
     * decoded as UTF-8.
     */
    private Map getRequestFromMap(List items, HttpServletRequest request)
            throws UnsupportedEncodingException, FileUploadException {
        Map requestFromMap = new HashMap();
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            FileItem item = (FileItem) iter.next();
            if (item.isFormField()) {
                String name = item.getFieldName();
                // 按utf-8读取字段值
                String value = item.getString("utf-8");
                log.info("name:= " + name + " value:=" + value);
                if (value != null) {
                    // ASCII commas inside a value become full-width "，" so the ASCII comma only
                    // marks joins of repeated fields. For example, two "acType" fields "a,b" and
                    // "c" yield "a，b,c".
                    value = value.replaceAll(",", "，");
                }
                // 将得到的name value值存入 map ，要做到一个name可以存多个value，用","分隔
                if (!requestFromMap.containsKey(name)) {
                    requestFromMap.put(name, value);
                } else {
                    String tempValue = (String) requestFromMap.get(name);
                    tempValue = tempValue + "," + value;
                    requestFromMap.put(name, tempValue);
                }
            }
        }
        return requestFromMap;
    }

    /**
     * @param items
     * @param id
     * @param czType
     * @throws Exception
     */
    private String handleTemplatesFile(List items, String id, String czType,
            TYxAcTemplatesDTO dto, TYxAcSubTemplatesDTO subdto, String isSub, String parentId)
            throws Exception {
        // Sub-templates live in "SUB_<parentId>_<id>" and top-level templates in "<id>". For
        // example, parent "p1" with sub "s9" gives "SUB_p1_s9".
        String dirName = (!"".equals(isSub) && isSub != null) ? "SUB_" + parentId + "_" + id : id;
        // Both names are checked because the unzip and the thumbnail upload use the bare id while
        // the backup and restore use dirName.
        if (!isInsideTemplatesPath(id) || !isInsideTemplatesPath(dirName)) {
            throw new IOException("invalid template directory: " + dirName);
        }
        Iterator iter = items.iterator();
        // Stays "" unless a zip fails. Later items are still processed after a failure, and the
        // flag remains "-1".
        String flag = "";
        while (iter.hasNext()) {
            FileItem item = (FileItem) iter.next();
            if (!item.isFormField()) { //找到了文件类型的item
                log.info("file item = " + item.getName());
                // 如果item的名称是空说明用户没有上传文件，也就是没有改变或者新增文件。则直接执行插入/更新操作
                if (item.getName().equals("")) {
                    continue;
                }
                String fileName = item.getName();
                fileName = FileViewer.truncateFileName(fileName);
                // The suffix test is case-sensitive and does not require a dot, so "a.ZIP" is
                // handled as a thumbnail.
                if (fileName.endsWith("zip")) { //如果上传的模板是zip文件
                    FileViewer.uploadFile(item, fileName);
                    // This path is where the zip is unpacked from and later deleted.
                    String zipFileName = WebPathUtil.getTemplatesPath() + "/" + fileName;
                    log.info("zipFileName:" + zipFileName);
                    File oldDir = new File(WebPathUtil.getTemplatesPath() + "/" + dirName);
                    File backupDir = new File(WebPathUtil.getTemplatesPath() + "/" + dirName + ".bak");
                    // On an edit, the current directory is renamed to ".bak" first, after any
                    // stale backup is removed, so that a failed unzip can restore it. On an add
                    // there is nothing to back up.
                    if ("edit".equals(czType)) {
                        // 模板zip文件上传前1.文件夹包括里面的文件先暂存，解压成功后再删除
                        if (backupDir.exists()) {
                            FileViewer.delFolder(backupDir.getPath());
                        }
                        oldDir.renameTo(backupDir);
                    }
                    int unzipResult = FileViewer.unzip(zipFileName, id, isSub, parentId);//失败返回-1
                    // On failure, the partly written directory is removed and the backup is
                    // renamed back before the flag is set.
                    if (unzipResult == -1) {
                        if (backupDir.exists()) {
                            FileViewer.delFolder(oldDir.getPath());
                            backupDir.renameTo(oldDir);
                        }
                        flag = "-1";
                        continue;
                    }
                    // On success the backup is discarded and the uploaded zip is removed.
                    if (backupDir.exists()) {
                        FileViewer.delFolder(backupDir.getPath());
                    }

                    FileViewer.delFolder(zipFileName); //删除上传的zip文件

                } else { // 如果上传的模板是缩略图
                    // The stored name is a yyyyMMddHHmmss timestamp plus the original extension.
                    // For a name without a dot, lastIndexOf gives -1, the substring starts at 0,
                    // and "logo" becomes "<timestamp>.logo".
                    String _suffix = fileName.substring(fileName.lastIndexOf(".") + 1);
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                    String today = format.format(new Date());
                    fileName = today + "." + _suffix;
                    FileViewer.uploadImg(item, id, fileName);
                    // A sub-template thumbnail goes onto subdto. Otherwise it goes onto dto; each
                    // caller passes null for the DTO its branch never reaches.
                    if (!"".equals(isSub) && isSub != null) { //是子模板的缩略图
                        subdto.setThumbnailAdd("/upload/" + id + "/" + fileName);
                        continue;
                    }
                    dto.setThumbNailAdd("/upload/" + id + "/" + fileName);
                }
            }
        }
        return flag;
    }

    /**
     * 判断名称解析后是否位于模板目录之下
     * @param name
     */
    private static boolean isInsideTemplatesPath(String name) throws IOException {
        // A null name is rejected outright.
        if (name == null) {
            return false;
        }
        // Both paths are canonicalised, which resolves ".." and symbolic links before the prefix
        // test.
        File base = new File(WebPathUtil.getTemplatesPath()).getCanonicalFile();
        File target = new File(base, name).getCanonicalFile();
        // Appending the separator rejects both a sibling such as "templatesX" and the base itself.
        // For example, "../etc" and "" both return false, while "abc" returns true.
        return target.getPath().startsWith(base.getPath() + File.separator);
    }

    /**
     * 
     * @see 删除模板
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward deleteAcTemplates(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The message starts as success and changes only when a check or deletion step fails.
        String _msg = "删除成功";
        String _ids = (String) request.getParameter("ids");
        System.out.println("_ids=" + _ids);
        // The first pass checks every id before anything is deleted. The first id still used by an
        // activity ends the request with a message, and nothing is removed.
        for (String _id : _ids.split(",")) {
        TYxAcTemplatesDTO dto = myYxAcTemplatesFacade.get(_id);
        boolean bool = myYxAcTemplatesFacade.isExistTemplatesApply(_id, dto.getTemplateType()); //为false时已有活动使用该模板
        if (!bool) {
            _msg = "改模板已有活动使用不能删除!";
            CommonMapping mping = new CommonMapping(_msg, getRealUri(mapping, "yxactemplates/beforeQueryListTemplates"),
                    "ALERT");
            request.setAttribute("mping", mping);
            return mapping.findForward("commonMapping");
        }
        }
        Validate.notBlank(_ids, "common", "errorparameter");
        // The second pass path-checks each id, deletes its record and then removes its directory.
        // An exception stops the loop and switches the message, while ids already processed stay
        // deleted.
        String[] idArray = _ids.split(",");
        try {
            for (int i = 0; i < idArray.length; i++) {
                if (!isInsideTemplatesPath(idArray[i])) {
                    throw new IOException("invalid template id: " + idArray[i]);
                }
                myYxAcTemplatesFacade.delete(idArray[i]);
                // 删除模板及模板下的所有文件
                FileViewer.delFolder(WebPathUtil.getTemplatesPath() + "/" + idArray[i]);
            }
        } catch (Exception ex) {
            _msg = "删除失败";
        }
        // Both outcomes show an alert and return to the template list.
        CommonMapping mping = new CommonMapping(_msg, getRealUri(mapping, "yxactemplates/beforeQueryListTemplates"),
                "ALERT");
        request.setAttribute("mping", mping);
        return mapping.findForward("commonMapping");
    }

    /**
     * 
     * @see 删除子模板
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward deleteSupTemplates(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        String _msg = "删除成功";
        String _ids = (String) request.getParameter("ids");
        String sub_parentId = request.getParameter("sub_parentId");
        System.out.println("_ids=" + _ids);
        // The whole ids value goes to the usage check and to deleteSub, and the directory name
        // treats it as a single id. parentId is set as an attribute before the check so that both
        // outcomes carry it.
        boolean bool = myYxAcTemplatesFacade.isExistSubTemplatesApply(_ids); //为false时已有活动使用该子模板
        request.setAttribute("parentId", sub_parentId);
        if (!bool) {
            _msg = "改子模板已有活动使用不能删除!";
            CommonMapping mping = new CommonMapping(_msg, getRealUri(mapping,
                    "yxactemplates/beforeEditTemplates") + "?parentId=" + sub_parentId, "ALERT");
            request.setAttribute("mping", mping);
            return mapping.findForward("commonMapping");
        }
        Validate.notBlank(_ids, "common", "errorparameter");
        try {
            // The same path check as in handleTemplatesFile, applied to the SUB_ directory name
            // before the record and its files are removed.
            if (!isInsideTemplatesPath("SUB_" + sub_parentId + "_" + _ids)) {
                throw new IOException("invalid sub template id: " + _ids);
            }
            myYxAcTemplatesFacade.deleteSub(_ids);
            FileViewer.delFolder(WebPathUtil.getTemplatesPath() + "/SUB_" + sub_parentId + "_" + _ids); // 删除模板及模板下的所有文件
        } catch (Exception ex) {
            _msg = "删除失败";
        }

        CommonMapping mping = new CommonMapping(_msg, getRealUri(mapping,
                "yxactemplates/beforeEditTemplates") + "?parentId=" + sub_parentId, "ALERT");
        request.setAttribute("mping", mping);
        return mapping.findForward("commonMapping");
    }

    /**
     * 初始化页面前所需的一些参数
     * @param request
     */
    private void initSelections(HttpServletRequest request) {
        // Extends the base properties with the code-to-name pair of each active type. A failed
        // lookup leaves the list empty, and the page still gets the base properties.
        Properties _prop = PreconditionCommonTool.getCompareProp();
        LimitInfo limit = new LimitInfo();
        limit.addFilterProperty(HqlProperty.getEq("status", "on"));

        List list = new ArrayList();
        try {
            list = myYxActivityTypeFacade.list(limit);
        } catch (AppException e) {
            e.printStackTrace();
        }
        if (list != null && list.size() > 0) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                TYxActivityTypeDTO typedto = (TYxActivityTypeDTO) iterator.next();
                _prop.setProperty(typedto.getAcTypeCode(), typedto.getAcTypeName());
            }
        }
        request.setAttribute("selProp", _prop);

    }

    /**
     * 
     * @see 保存子模板
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward saveSubTemplates(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Declared outside the try because the redirect URL is built even after a failure.
        String parentId = "";
        String czType = "";
        String resultMsg = "保存成功！";
        try {
            FileItemFactory factory = new DiskFileItemFactory();
            ServletFileUpload upload = new ServletFileUpload(factory);
            upload.setHeaderEncoding("utf-8");
            // 解析request
            List items = upload.parseRequest(request);
            Map requestFromMap = getRequestFromMap(items, request);
            // The sub-template form uses "subCztype" for the operation, "id" for the sub id and
            // "parentId" for the owning template.
            czType = (String) requestFromMap.get("subCztype");

            String subTemplatesId = "";
            TYxAcSubTemplatesDTO temDto = new TYxAcSubTemplatesDTO();
            temDto = postSubTemplates(requestFromMap);
            parentId = (String) requestFromMap.get("parentId");
            if ("add".equals(czType)) {
                subTemplatesId = UUID.getUUID();
                temDto.setCreateTime(new Date());
            } else {
                subTemplatesId = (String) requestFromMap.get("id");
            }
            temDto.setId(subTemplatesId);
            temDto.setParentId(parentId);
            request.setAttribute("parentId", parentId);

            // isSub "y" routes files into the SUB_ directory and puts any thumbnail path on
            // temDto; the template DTO argument is null.
            String flag = handleTemplatesFile(items, subTemplatesId, czType, null, temDto, "y", parentId); //执行文件上传

            if ("-1".equals(flag)) {
                log.info("子模板文件上传失败");
                throw new Exception();
            }
            // The stored directory name matches the name used for unpacking, for example
            // "/deploy/default/SUB_p1_s9/".
            String fileStyleDir = defaultPath + "SUB_" + parentId + "_" + subTemplatesId + "/";
            temDto.setFileStyleDir(fileStyleDir);

            // 取得子模板html文件名
            String filename = FileViewer.indexDocs(new File(WebPathUtil.getTemplatesPath()
                    + "/" + "SUB_" + parentId + "_" + subTemplatesId));
            log.info("子模板html文件名:" + filename);
            temDto.setFileModule(filename);

            temDto.setLastEditTime(new Date());
            // As in saveTemplates, a czType other than "add" or "edit" uploads files without
            // saving a record.
            if ("add".equals(czType)) {
                myYxAcTemplatesFacade.subSave(temDto);
            } else if ("edit".equals(czType)) {
                myYxAcTemplatesFacade.subUpdate(temDto);
            }
            request.setAttribute("subCztype", czType);
        } catch (Exception e) {
            e.printStackTrace();
            resultMsg = "保存失败！";
        }

        // Returns to the parent's edit page. Because parentId is present there,
        // beforeEditTemplates treats it as "edit" whatever czType holds.
        String js = "alert('" + resultMsg + "');location.href='" + request.getContextPath()
                + getRealUri(mapping, "yxactemplates/beforeEditTemplates") + "?czType=" + encodeParam(czType)
                + "&parentId=" + encodeParam(parentId) + "'";
        CommonMapping mping = new CommonMapping(js);
        request.setAttribute("mping", mping);
        return mapping.findForward("commonMapping");
    }

    /**
     * 将参数值编码后拼入页面跳转地址
     * @param value
     */
    private static String encodeParam(String value) throws UnsupportedEncodingException {
        // String.valueOf turns null into the text "null" before URL encoding in UTF-8, where a
        // space becomes "+".
        return URLEncoder.encode(String.valueOf(value), "utf-8");
    }

    /**
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward toAcTemplatesList(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        // Forwards straight to the list entry view, which the save and delete redirects also
        // target.
        return mapping.findForward("toAcTemplatesList");
    }

    /**
     * 
     * @see  进入到 子模板列表页面，弹出div展示子模板编辑内容
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward alertBeforeEditSubTemplate(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        // An empty id leaves a blank DTO for adding a new sub-template.
        String parentId = request.getParameter("parentId");
        String id = request.getParameter("id");
        String subCztype = request.getParameter("subCztype");

        TYxAcSubTemplatesDTO dto = new TYxAcSubTemplatesDTO();
        if (!StringVerify(id)) {
            dto = myYxAcTemplatesFacade.getSub(id);
        }

        request.setAttribute("subdto", dto);
        request.setAttribute("parentId", parentId);
        request.setAttribute("subCztype", subCztype);
        return mapping.findForward("alert_subtemplate");
    }

    /**
     * 活动发起页面
     * @param mapping 
     * @param form 
     * @param request 
     * @param response 
     * @return ActionForward ActionForward对象
     * @throws Exception
     */
     public ActionForward showActivityFrom(ActionMapping mapping,
     ActionForm form, HttpServletRequest request,HttpServletResponse response)
     throws Exception { 
           // flag "add" creates a new activity code. Any other value, including none, takes the
           // edit branch, which needs acId.
           String showColumn = request.getParameter("showColumn");
           String flag=request.getParameter("flag");
           // Without a session user, only the forward happens and the page gets none of the
           // attributes below.
           ActivityUser  user = (ActivityUser)request.getSession().getAttribute("AC_SESSION_USER");
           if(user!=null){
               String provinceCode=user.getProvinceCode();
               List<TYxAreaCodeWbDTO> allAreaCodeList=null;
               // Area codes of level "2" for the user's province.
               String level="2";
               allAreaCodeList=myYxActivityAreaFacade.getAllAreaCodeList(provinceCode, level);
               request.setAttribute("allAreaCodeList", allAreaCodeList);
               // userType "1" sets the isProvinceRole flag for the page.
               if("1".equals(user.getUserType())){
                   request.setAttribute("isProvinceRole","1");
               }
               
               if("add".equals(flag)){
                   String acCode = StringUtil.genrateUid(StringUtil.STR_TYPE_ACTIVITY);
                   request.setAttribute("acCode", acCode);
               }else{//修改
                   String acId=request.getParameter("acId");
                   if(!StringVerify(acId)){
                       TYxActivityDTO m = myYxActivityFacade.get(acId);
                       request.setAttribute("acdto", m);
                       String platIds=myYxActivityFacade.acPlatFormIds(m.getId());
                       request.setAttribute("paltformIds", platIds);
                       YxActivityInfoVo dto = new YxActivityInfoVo();
                       myYxActivityFacade.setStyleInfo(dto, acId);
                       request.setAttribute("dto", dto);
                       // Selected area codes are joined with a trailing comma, so codes A and B
                       // give "A,B,". allcitychose is set when the count equals the province list
                       // size; only the sizes are compared.
                       Set<TYxActivityAreaDTO> areaSet=m.getActivityAreas();
                       StringBuffer  buf=new StringBuffer();
                       for(TYxActivityAreaDTO area:areaSet){
                           buf.append(area.getAreaCode()).append(",");
                       }
                       if(areaSet.size()==allAreaCodeList.size()){
                           request.setAttribute("allcitychose","1");
                       }
                        request.setAttribute("selectedAreaCode", buf.toString());
                        TYxAcCustomDisplayDTO customDisplayDTO = myYxAcCustomDisplayFacade.getCusomDisplayDTOByDataIdAndTagId(acId,"acListImg","aclist");
                        request.setAttribute("customDisplayDTO", customDisplayDTO);
                   }
               }
               
               // showColumn holds comma-separated "key@@@value" pairs, and entries that do not
               // split into exactly two parts are skipped. For example,
               // "title@@@red,foo,a@@@b@@@c" gives {title=red}, and "k@@@" splits to ["k"] and is
               // skipped.
               if(StringUtils.isNotBlank(showColumn)){
                   String [] showColumnArr=showColumn.split(",");
                   Map<String,String> styleMap=new HashMap<String, String>();
                   for(String str:showColumnArr){
                       if(str.indexOf("@@@")!=-1){
                           String [] valueArr=str.split("@@@");
                           if(valueArr.length==2){
                               styleMap.put(valueArr[0], valueArr[1]);
                           }
                       }
                   }
                   request.setAttribute("styleMap", styleMap);
               }
               
               // Passes the code permission switch and the raw showColumn to the page.
               boolean isOpen=AreaCodeUtil.isOpenCodePermit();
               request.setAttribute("isOpenCodePt", isOpen);
               request.setAttribute("showColumn", showColumn);
           }
           return mapping.findForward("showAcFrom"); 
     }
    /**
     * 
     * @see 选择活动列表模板页面
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward choseAcListTemplates(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The facade filters by the given type, and the page lists the result for selection.
        String templateType = request.getParameter("templateType");
        List<TYxAcTemplatesDTO> templateList = myYxAcTemplatesFacade.getTemplateListByType(templateType);
        request.setAttribute("templateList", templateList);
        return mapping.findForward("choseAcListTemplates");
    }

    /**
     * 验证子模板名称唯一性
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @throws Exception
     */
    public void checkSubTemplateNameOnly(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Writes the facade's boolean as the text "true" or "false" and returns no forward.
        String subId = request.getParameter("subId");
        String templateName = request.getParameter("templateName");
        boolean msg = myYxAcTemplatesFacade.checkSubTemplateNameOnly(subId, templateName);
        printReturnData(String.valueOf(msg), response);
    }

    /**
     * 验证模板名称唯一性
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @throws Exception
     */
    public void checkTemplateNameOnly(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Same reply as checkSubTemplateNameOnly, but checked against top-level templates.
        String id = request.getParameter("id");
        String templateName = request.getParameter("templateName");
        boolean msg = myYxAcTemplatesFacade.checkTemplateNameOnly(id, templateName);
        printReturnData(String.valueOf(msg), response);
    }

    /**
     * 输出数据到页面上
     * @param respStr
     * @param response
     */
    public void printReturnData(String respStr, HttpServletResponse response) {
        // The encoding is set before getWriter so the writer encodes in UTF-8. The writer is
        // closed in finally.
        PrintWriter out = null;
        try {
            response.setCharacterEncoding("utf-8");
            out = response.getWriter();
            out.print(respStr);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * 选择活动列表模板后保存
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @throws Exception
     */
    public void saveChoseAcListTemplate(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Both ids are handed to the facade unchanged, and no response body or forward is
        // produced.
        String tempId = request.getParameter("tempId");
        String oldtempId = request.getParameter("oldtempId");
        myYxAcTemplatesFacade.saveChoseAcListTemplate(tempId, oldtempId);
    }

    /**
     * 
     * @see 初始化参数
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @throws Exception
     */
    public void init(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        // Each facade is looked up by bean name. Until this runs, every facade field is null.
        this.myYxAcTemplatesFacade = (YxAcTemplatesFacade) getBeanContext().getBean(
                "myYxAcTemplatesFacade");
        this.myYxActivityTypeFacade = (YxActivityTypeFacade) getBeanContext().getBean(
                "myYxActivityTypeFacade");
        this.myYxActivityAreaFacade = (YxActivityAreaFacade) getBeanContext().getBean(
                "myYxActivityAreaFacade");
        this.myYxActivityFacade = (YxActivityFacade) getBeanContext().getBean("myYxActivityFacade");
        this.myYxAcCustomDisplayFacade = (YxAcCustomDisplayFacade) getBeanContext().getBean("myYxAcCustomDisplayFacade");
    }
}
