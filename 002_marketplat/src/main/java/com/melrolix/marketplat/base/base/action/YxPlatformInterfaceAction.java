/*
 * Struts dispatch handlers that list, add, edit, view and delete platform-interface records,
 * handing all storage to the platform-interface facade and then choosing a named forward. The
 * platform id is carried between requests in the action attribute
 * "beforeAddYxPlatformInterface.platformId". The add form, add, edit and delete handlers write it,
 * and the query handler reads it back when the request has no platformId, so the list shown after
 * a change stays on the same platform. Delete uses the ids saved by its confirmation step and
 * falls back to the request parameter. init must fill both facade fields before any handler runs,
 * and getPfInterface writes one record straight to the response as JSON.
 */
package com.melrolix.marketplat.base.base.action;

import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.facade.YxPlatformInterfaceFacade;
import com.melrolix.marketplat.base.base.model.facade.YxSysInterfaceFacade;
import com.melrolix.marketplat.base.dto.TYxPlatformInterfaceDTO;

import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handlers share state only through the request and the action attributes provided by
 * BaseAdmAction; the two facade fields stay null until init has run.
 */
public class YxPlatformInterfaceAction extends BaseAdmAction {

    /**
     * Facade for the platform-interface records, looked up by bean name in init.
     */
    private YxPlatformInterfaceFacade myYxPlatformInterfaceFacade;

    /**
     * Facade for system interfaces, used here only to load full lists for the add form and the
     * query page.
     */
    private YxSysInterfaceFacade myYxSysInterfaceFacade;

    /**
     * to query YxPlatformInterface,返回空
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward beforeQueryYxPlatformInterface(ActionMapping mapping,
            ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        // Returning null tells Struts that no forward follows; this handler writes nothing.
        return null;
    }

    /**
     * 查询YxPlatformInterface
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward queryYxPlatformInterface(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        TYxPlatformInterfaceDTO dto = (TYxPlatformInterfaceDTO) form;
        String tableId = "YxPlatformInterfaceExList";
        // A non-empty request parameter wins; otherwise the platform id stored by an earlier add
        // form, add, edit or delete call is used.
        String _pfId = request.getParameter("platformId");
        if (_pfId == null || "".equals(_pfId)) {
            _pfId = (String) super.getActionAttribute(
                request, "beforeAddYxPlatformInterface.platformId");
        }
        // Only a non-empty id overrides the form bean, so with no parameter and no stored value
        // the platformId already bound to the form is kept.
        if (_pfId != null && !"".equals(_pfId)) {
            dto.setPlatformId(_pfId);
        }
        // 分页
        ILimitUtil limitUtil = new ExLimitUtil();
        // Reads the paging state for this table id from the request; setLimitInfo writes it back
        // only after listMap has run the query with it.
        LimitInfo limit = limitUtil.getLimitInfo(request, tableId,
            10);
        List list = myYxPlatformInterfaceFacade.listMap(limit,
            dto);
        limitUtil.setLimitInfo(request, limit);
        request.setAttribute("list", list);
        request.setAttribute("platformId", dto.getPlatformId());
        // A fresh, empty LimitInfo is passed, so none of the main list's paging or filters apply
        // to the system-interface list.
        request.setAttribute("sysInteList", myYxSysInterfaceFacade.list(new LimitInfo()));
        return mapping.findForward("list");
    }

    /**
     * 跳转到新增页面
     * @param mapping 参数
     * @param form 参数
     * @param request 参数
     * @param response 参数
     * @return
     * @throws Exception 参数
     */
    public ActionForward beforeAddYxPlatformInterface(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        request.setAttribute("list", myYxSysInterfaceFacade.list(new LimitInfo()));
        // The stored platformId may be null; the query handler treats null or empty as absent and
        // keeps the form's own value.
        super.setActionAttribute(
            request, "beforeAddYxPlatformInterface.platformId",
            request.getParameter("platformId"));
        return mapping.findForward("add");
    }

    /**
     * 新增YxPlatformInterface
     * @param mapping 参数
     * @param form 参数
     * @param request 参数
     * @param response 参数
     * @return
     * @throws Exception 参数
     */
    public ActionForward addYxPlatformInterface(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        TYxPlatformInterfaceDTO _dto = (TYxPlatformInterfaceDTO) form;
        String _pfId = request.getParameter("platformId");
        // A blank platformId is rejected before anything is stored or saved.
        Validate.notBlank(_pfId, "common", "errorparameter");
        _dto.setPlatformId(_pfId);
        super.setActionAttribute(
            request, "beforeAddYxPlatformInterface.platformId", _pfId);
        // form and _dto are the same object, so the platformId set above is included in what gets
        // saved.
        myYxPlatformInterfaceFacade.save((TYxPlatformInterfaceDTO) form);
        CommonMapping mping = new CommonMapping("保存成功!", this
            .getRealUri(mapping, "yxplatforminterface/queryYxPlatformInterface"), "ALERT");
        request.setAttribute("mping", mping);
        return mapping.findForward("commonMapping");
    }

    /**
     * 跳转到修改页面
     * @param mapping 参数
     * @param form 参数
     * @param request 参数
     * @param response 参数
     * @return
     * @throws Exception 参数
     */
    public ActionForward beforeEditYxPlatformInterface(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        String id = request.getParameter("id");
        Validate.notBlank(id, "common", "errorparameter");
        TYxPlatformInterfaceDTO m = myYxPlatformInterfaceFacade.get(id);
        // Records the id under its own key; the update handler in this class works from the
        // submitted form bean alone.
        super.setActionAttribute(request, "beforeEditYxPlatformInterface.id", id);
        request.setAttribute("m", m);
        return mapping.findForward("edit");
    }

    /**
     * 更新YxPlatformInterface
     * @param mapping 参数
     * @param form 参数
     * @param request 参数
     * @param response 参数
     * @return
     * @throws Exception 参数
     */
    public ActionForward editYxPlatformInterface(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        TYxPlatformInterfaceDTO dto = (TYxPlatformInterfaceDTO) form;
        // The form's platform id is stored before the update, so the query page named in the
        // success message can return to that platform.
        super.setActionAttribute(
            request, "beforeAddYxPlatformInterface.platformId", dto.getPlatformId());
        myYxPlatformInterfaceFacade.update(dto);
        CommonMapping mping = new CommonMapping("更新成功!", this
            .getRealUri(mapping, "yxplatforminterface/queryYxPlatformInterface"), "ALERT");
        request.setAttribute("mping", mping);
        return mapping.findForward("commonMapping");
    }

    /**
     * 查看YxPlatformInterface
     * @param mapping 参数
     * @param form 参数
     * @param request 参数
     * @param response 参数
     * @return
     * @throws Exception 参数
     */
    public ActionForward detailYxPlatformInterface(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        String id = request.getParameter("id");
        Validate.notBlank(id, "common", "errorparameter");
        request.setAttribute("m", myYxPlatformInterfaceFacade.get(id));
        return mapping.findForward("view");
    }

    /**
     * 删除YxPlatformInterface的确认
     * @param mapping 参数
     * @param form 参数
     * @param request 参数
     * @param response 参数
     * @return
     * @throws Exception 参数
     */
    public ActionForward beforeDeleteYxPlatformInterface(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        String ids = request.getParameter("ids");
        Validate.notBlank(ids, "common", "errorparameter");
        List list = myYxPlatformInterfaceFacade.listByIds(ids);
        // Saved so the delete step can act on exactly the ids shown for confirmation.
        super.setActionAttribute(request, "beforeDeleteYxPlatformInterface.ids", ids);
        request.setAttribute("list", list);
        return mapping.findForward("deleteConfirm");
    }

    /**
     * 删除YxPlatformInterface
     * @param mapping 参数
     * @param form 参数
     * @param request 参数
     * @param response 参数
     * @return
     * @throws Exception 参数
     */
    public ActionForward deleteYxPlatformInterface(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Ids from the confirmation step take precedence; the ids parameter is used only when that
        // attribute is null or empty.
        String ids = (String) super.getActionAttribute(request,
            "beforeDeleteYxPlatformInterface.ids");
        if (ids == null || "".equals(ids)) {
            ids = request.getParameter("ids");
        }
        Validate.notBlank(ids, "common", "errorparameter");
        myYxPlatformInterfaceFacade.delete(ids);
        CommonMapping mping = new CommonMapping("删除成功!", this
            .getRealUri(mapping, "yxplatforminterface/queryYxPlatformInterface"), "ALERT");
        request.setAttribute("mping", mping);
        // Stored after the delete, possibly as null, so the query handler's fallback can restore
        // the platform.
        super.setActionAttribute(
            request, "beforeAddYxPlatformInterface.platformId",
            request.getParameter("platformId"));
        return mapping.findForward("commonMapping");
    }

    /**
     * 以JSON格式输出指定id的平台接口信息
     * @param mapping 参数
     * @param form 参数
     * @param httpServletRequest 参数
     * @param httpServletResponse 参数
     * @return
     * @throws Exception 参数
     */
    public ActionForward getPfInterface(ActionMapping mapping, ActionForm form,
            HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
            throws Exception {
        // The encoding must be set before getWriter is called, or the writer would not encode as
        // UTF-8.
        httpServletResponse.setCharacterEncoding("utf-8");
        PrintWriter out = httpServletResponse.getWriter();
        String _id = httpServletRequest.getParameter("id");
        try {
            // json-lib builds the JSON object from the bean properties of the record returned by
            // get.
            out.print(JSONObject.fromObject(myYxPlatformInterfaceFacade.get(_id)).toString());
        } finally {
            // Flushing and closing in finally closes the writer even when get or the JSON
            // conversion throws.
            if (out != null) {
                out.flush();
                out.close();
                out = null;
            }
        }
        // No forward is used: the JSON already written is the whole response.
        return null;
    }

    /**
     * 从bean容器中获取所需的facade
     */
    public void init(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        // Every handler relies on these fields, so init must run first; the bean names must match
        // those in the container configuration.
        myYxPlatformInterfaceFacade = (YxPlatformInterfaceFacade) this.getBeanContext().getBean(
            "myYxPlatformInterfaceFacade");
        myYxSysInterfaceFacade = (YxSysInterfaceFacade) this.getBeanContext().getBean(
            "myYxSysInterfaceFacade");
    }
}
