/*
 * Struts dispatch actions that list, add, edit, view and delete precondition data records, each
 * calling a facade bean fetched in init. Edit and delete are split in two. The before handler
 * checks the request parameter, loads records to show and saves the id or ids as an action
 * attribute. The finishing handler then uses that saved value, so the before handler must come
 * first in the same flow. Saves, updates and deletes end on a common message page that alerts the
 * result and returns to the query list.
 */
package com.melrolix.marketplat.base.precondition.action;

import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcPrecondDataDTO;
import com.melrolix.marketplat.base.precondition.model.facade.YxAcPrecondDataFacade;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class YxAcPrecondDataAction extends BaseAdmAction{
    /**
     * Filled in by init from the bean context; handlers called before init would find it null.
     */
    private YxAcPrecondDataFacade myYxAcPrecondDataFacade;

    //query
    public  ActionForward beforeQueryYxAcPrecondData(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception{
        // No forward is returned, so this handler renders nothing itself.
        return null;
    }

    public  ActionForward queryYxAcPrecondData(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception{
        // Paging state for the list named by this table id comes from the request, with 10 given
        // as the page size.
        String tableId = "YxAcPrecondDataExList";
        ILimitUtil limitUtil = new ExLimitUtil();
        LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
        List list = myYxAcPrecondDataFacade.list(limit);
        // Written back after the query so the page gets the limit in the state the facade left it.
        limitUtil.setLimitInfo(request, limit);
        request.setAttribute("list", list);
        return mapping.findForward("list");
    }

    //add
    public  ActionForward beforeAddYxAcPrecondData(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception{
        return mapping.findForward("add");
    }

    public  ActionForward addYxAcPrecondData(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception{
        // The form is cast directly to the DTO, which requires the mapping to declare that form
        // type for this action.
        myYxAcPrecondDataFacade.save((TYxAcPrecondDataDTO)form);
        CommonMapping mping = new CommonMapping("保存成功!", getRealUri(mapping, "queryYxAcPrecondData"), "ALERT");
        request.setAttribute("mping", mping);
        return mapping.findForward("commonMapping");
    }

    //edit
    public  ActionForward beforeEditYxAcPrecondData(ActionMapping mapping,
                    ActionForm form,
                    HttpServletRequest request,
                    HttpServletResponse response) throws Exception{
        String id = request.getParameter("id");
        // Validate rejects a blank id with the common errorparameter message before any lookup.
        Validate.notBlank(id, "common", "errorparameter");
        TYxAcPrecondDataDTO m = myYxAcPrecondDataFacade.get(id);
        // Saved here so the later edit submission updates this record.
        setActionAttribute(request, "beforeEditYxAcPrecondData.id", id);
        request.setAttribute("m", m);
        return mapping.findForward("edit");
    }

    public  ActionForward editYxAcPrecondData(ActionMapping mapping,
                    ActionForm form,
                    HttpServletRequest request,
                    HttpServletResponse response) throws Exception{
        TYxAcPrecondDataDTO dto = (TYxAcPrecondDataDTO)form;
        // The stored id overrides whatever id the submitted form carried.
        dto.setId((String)getActionAttribute(request, "beforeEditYxAcPrecondData.id"));
        myYxAcPrecondDataFacade.update(dto);
        CommonMapping mping = new CommonMapping("更新成功!", getRealUri(mapping, "queryYxAcPrecondData"), "ALERT");
        request.setAttribute("mping", mping);
        return mapping.findForward("commonMapping");
    }

    //detail
    public  ActionForward detailYxAcPrecondData(ActionMapping mapping,
                        ActionForm form,
                        HttpServletRequest request,
                        HttpServletResponse response) throws Exception{
        String id = request.getParameter("id");
        Validate.notBlank(id, "common", "errorparameter");
        // Read-only view; unlike beforeEdit, nothing is saved for a following request.
        TYxAcPrecondDataDTO m = myYxAcPrecondDataFacade.get(id);
        request.setAttribute("m", m);
        return mapping.findForward("view");
    }

    //delete
    public  ActionForward beforeDeleteYxAcPrecondData(ActionMapping mapping,
                        ActionForm form,
                        HttpServletRequest request,
                        HttpServletResponse response) throws Exception{
        String ids = request.getParameter("ids");
        Validate.notBlank(ids, "common", "errorparameter");
        // The raw ids string is handed to the facade; listByIds and delete decide how it is split.
        List list = myYxAcPrecondDataFacade.listByIds(ids);
        setActionAttribute(request, "beforeDeleteYxAcPrecondData.ids", ids);
        request.setAttribute("list", list);
        return mapping.findForward("deleteConfirm");
    }

    public  ActionForward deleteYxAcPrecondData(ActionMapping mapping,
                        ActionForm form,
                        HttpServletRequest request,
                        HttpServletResponse response) throws Exception{
        String ids = (String)getActionAttribute(request, "beforeDeleteYxAcPrecondData.ids");
        // The check repeats because the attribute is absent if the confirm step was skipped.
        Validate.notBlank(ids, "common", "errorparameter");
        myYxAcPrecondDataFacade.delete(ids);
        CommonMapping mping = new CommonMapping("删除成功!", getRealUri(mapping, "queryYxAcPrecondData"), "ALERT");
        request.setAttribute("mping", mping);
        return mapping.findForward("commonMapping");
    }


    public void init(ActionMapping mapping,
                     ActionForm form,
                     HttpServletRequest request,
                     HttpServletResponse response) throws Exception{
        // The bean name must match the facade's registered name, or the lookup yields no facade
        // for the handlers.
        myYxAcPrecondDataFacade = (YxAcPrecondDataFacade)getBeanContext().getBean("myYxAcPrecondDataFacade");
    }
}
