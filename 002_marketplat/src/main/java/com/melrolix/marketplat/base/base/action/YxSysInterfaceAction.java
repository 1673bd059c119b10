package com.melrolix.marketplat.base.base.action;

import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.facade.YxSysInterfaceFacade;
import com.melrolix.marketplat.base.dto.TYxSysInterfaceDTO;
import com.melrolix.marketplat.common.util.NumberUtil;
import com.melrolix.marketplat.common.util.StringUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts dispatch action for system interfaces. The facade field is assigned only in init.
 */
public class YxSysInterfaceAction extends BaseAdmAction {

    private YxSysInterfaceFacade myYxSysInterfaceFacade;

    /**
     * to query YxSysInterface,返回空
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward beforeQueryYxSysInterface(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Returns null, so Struts performs no forward.
        return null;
    }

    /**
     * 查询YxSysInterface
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward queryYxSysInterface(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        TYxSysInterfaceDTO dto = (TYxSysInterfaceDTO) form;
        String tableId = "YxSysInterfaceExList";
        // 分页
        ILimitUtil limitUtil = new ExLimitUtil();
        // Pages default to 10 rows, and the state is keyed by tableId.
        LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
        // Adds the form's search fields to limit. It must run before list, or the query ignores
        // them.
        myYxSysInterfaceFacade.filterProperty(limit, dto);
        List list = myYxSysInterfaceFacade.list(limit);
        limitUtil.setLimitInfo(request, limit);
        request.setAttribute("list", list);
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
    public ActionForward beforeAddYxSysInterface(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Puts a value from NumberUtil.getRandomSN8 on the add page as "rsn".
        request.setAttribute("rsn", NumberUtil.getRandomSN8());
        return mapping.findForward("add");
    }

    /**
     * 新增YxSysInterface
     * @param mapping 参数
     * @param form 参数
     * @param request 参数
     * @param response 参数
     * @return
     * @throws Exception 参数
     */
    public ActionForward addYxSysInterface(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        myYxSysInterfaceFacade.save((TYxSysInterfaceDTO) form);
        CommonMapping mping = new CommonMapping("保存成功!", this
                .getRealUri(mapping, "yxsysinterface/queryYxSysInterface"), "ALERT");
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
    public ActionForward beforeEditYxSysInterface(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        String id = request.getParameter("id");
        Validate.notBlank(id, "common", "errorparameter");
        TYxSysInterfaceDTO m = myYxSysInterfaceFacade.get(id);
        // Stored so that editYxSysInterface updates this id, whatever id the submitted form
        // carries.
        super.setActionAttribute(request, "beforeEditYxSysInterface.id", id);
        request.setAttribute("m", m);
        return mapping.findForward("edit");
    }

    /**
     * 更新YxSysInterface
     * @param mapping 参数
     * @param form 参数
     * @param request 参数
     * @param response 参数
     * @return
     * @throws Exception 参数
     */
    public ActionForward editYxSysInterface(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        TYxSysInterfaceDTO dto = (TYxSysInterfaceDTO) form;
        // Overrides any id bound from the form with the id stored when the edit page was opened.
        // If that attribute is missing, the DTO gets a null id.
        dto.setId((String) super.getActionAttribute(request,
                "beforeEditYxSysInterface.id"));
        myYxSysInterfaceFacade.update(dto);
        CommonMapping mping = new CommonMapping("更新成功!",
                this.getRealUri(mapping, "yxsysinterface/queryYxSysInterface"), "ALERT");
        request.setAttribute("mping", mping);
        return mapping.findForward("commonMapping");
    }

    /**
     * 查看YxSysInterface
     * @param mapping 参数
     * @param form 参数
     * @param request 参数
     * @param response 参数
     * @return
     * @throws Exception 参数
     */
    public ActionForward detailYxSysInterface(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        String id = request.getParameter("id");
        Validate.notBlank(id, "common", "errorparameter");
        request.setAttribute("m", myYxSysInterfaceFacade.get(id));
        return mapping.findForward("view");
    }

    /**
     * 删除YxSysInterface的确认
     * @param mapping 参数
     * @param form 参数
     * @param request 参数
     * @param response 参数
     * @return
     * @throws Exception 参数
     */
    public ActionForward beforeDeleteYxSysInterface(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        String ids = request.getParameter("ids");
        Validate.notBlank(ids, "common", "errorparameter");
        List list = myYxSysInterfaceFacade.listByIds(ids);
        super.setActionAttribute(request, "beforeDeleteYxSysInterface.ids", ids);
        request.setAttribute("list", list);
        return mapping.findForward("deleteConfirm");
    }

    /**
     * 删除YxSysInterface
     * @param mapping 参数
     * @param form 参数
     * @param request 参数
     * @param response 参数
     * @return
     * @throws Exception 参数
     */
    public ActionForward deleteYxSysInterface(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        String ids = (String) super.getActionAttribute(request,
                "beforeDeleteYxSysInterface.ids");
        // The ids stored by beforeDeleteYxSysInterface take priority. The request parameter is
        // used only when formatNULL returns null.
        if (StringUtil.formatNULL(ids) == null) {
            ids = request.getParameter("ids");
        }
        // Checked after the fallback, so ids from either source pass the same blank check before
        // delete.
        Validate.notBlank(ids, "common", "errorparameter");
        myYxSysInterfaceFacade.delete(ids);
        CommonMapping mping = new CommonMapping("删除成功!",
                this.getRealUri(mapping, "yxsysinterface/queryYxSysInterface"), "ALERT");
        request.setAttribute("mping", mping);
        return mapping.findForward("commonMapping");
    }

    /**
     * 从bean容器中获取所需的facade
     */
    public void init(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        // Looks up the facade by bean name. This must happen before any handler runs.
        myYxSysInterfaceFacade = (YxSysInterfaceFacade) this.getBeanContext().getBean(
                "myYxSysInterfaceFacade");
    }

}
