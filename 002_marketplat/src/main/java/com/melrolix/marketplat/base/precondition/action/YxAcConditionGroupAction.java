/*
 * Struts dispatch actions that list, add, edit, view and delete condition groups, with all storage
 * delegated to a facade bean looked up in init. Edit and delete each take two requests. The before
 * step validates the request parameter, loads the records for display and stores the id or ids as
 * an action attribute. The second step reads that stored value back instead of the request, so it
 * depends on the before step having run first. Successful writes forward to a shared message page
 * that shows an alert and links back to the query list.
 */
package com.melrolix.marketplat.base.precondition.action;

import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcConditionGroupDTO;
import com.melrolix.marketplat.base.precondition.model.facade.YxAcConditionGroupFacade;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class YxAcConditionGroupAction extends BaseAdmAction{
    /**
     * Assigned in init from the bean context; every handler uses it, so init must run before any
     * of them.
     */
    private YxAcConditionGroupFacade myYxAcConditionGroupFacade;

    //query
    public  ActionForward beforeQueryYxAcConditionGroup(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception{
        // Returns no forward, so this step produces no view of its own.
        return null;
    }

    public  ActionForward queryYxAcConditionGroup(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception{
        // The table id names the list whose paging state is read from the request, and 10 is
        // passed as the page size.
        String tableId = "YxAcConditionGroupExList";
        ILimitUtil limitUtil = new ExLimitUtil();
        LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
        List list = myYxAcConditionGroupFacade.list(limit);
        // The limit is written back after list, so the page receives it as the facade left it.
        limitUtil.setLimitInfo(request, limit);
        request.setAttribute("list", list);
        return mapping.findForward("list");
    }

    //add
    public  ActionForward beforeAddYxAcConditionGroup(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception{
        return mapping.findForward("add");
    }

    public  ActionForward addYxAcConditionGroup(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception{
        // The action form is cast straight to the DTO, so the mapping must bind this action to
        // that form type.
        myYxAcConditionGroupFacade.save((TYxAcConditionGroupDTO)form);
        CommonMapping mping = new CommonMapping("保存成功!", getRealUri(mapping, "queryYxAcConditionGroup"), "ALERT");
        request.setAttribute("mping", mping);
        return mapping.findForward("commonMapping");
    }

    //edit
    public  ActionForward beforeEditYxAcConditionGroup(ActionMapping mapping,
                    ActionForm form,
                    HttpServletRequest request,
                    HttpServletResponse response) throws Exception{
        String id = request.getParameter("id");
        // A blank id stops the request through Validate with the common errorparameter message.
        Validate.notBlank(id, "common", "errorparameter");
        TYxAcConditionGroupDTO m = myYxAcConditionGroupFacade.get(id);
        // Kept so that editYxAcConditionGroup can apply the same id on submit.
        setActionAttribute(request, "beforeEditYxAcConditionGroup.id", id);
        request.setAttribute("m", m);
        return mapping.findForward("edit");
    }

    public  ActionForward editYxAcConditionGroup(ActionMapping mapping,
                    ActionForm form,
                    HttpServletRequest request,
                    HttpServletResponse response) throws Exception{
        TYxAcConditionGroupDTO dto = (TYxAcConditionGroupDTO)form;
        // Taking the id from the stored attribute rather than from the form ties the update to the
        // record loaded in beforeEdit.
        dto.setId((String)getActionAttribute(request, "beforeEditYxAcConditionGroup.id"));
        myYxAcConditionGroupFacade.update(dto);
        CommonMapping mping = new CommonMapping("更新成功!", getRealUri(mapping, "queryYxAcConditionGroup"), "ALERT");
        request.setAttribute("mping", mping);
        return mapping.findForward("commonMapping");
    }

    //detail
    public  ActionForward detailYxAcConditionGroup(ActionMapping mapping,
                        ActionForm form,
                        HttpServletRequest request,
                        HttpServletResponse response) throws Exception{
        String id = request.getParameter("id");
        Validate.notBlank(id, "common", "errorparameter");
        // Only loads the record for read-only display; nothing is stored for a later step.
        TYxAcConditionGroupDTO m = myYxAcConditionGroupFacade.get(id);
        request.setAttribute("m", m);
        return mapping.findForward("view");
    }

    //delete
    public  ActionForward beforeDeleteYxAcConditionGroup(ActionMapping mapping,
                        ActionForm form,
                        HttpServletRequest request,
                        HttpServletResponse response) throws Exception{
        String ids = request.getParameter("ids");
        Validate.notBlank(ids, "common", "errorparameter");
        // The ids string goes to the facade unparsed, so its format is whatever listByIds and
        // delete accept.
        List list = myYxAcConditionGroupFacade.listByIds(ids);
        setActionAttribute(request, "beforeDeleteYxAcConditionGroup.ids", ids);
        request.setAttribute("list", list);
        return mapping.findForward("deleteConfirm");
    }

    public  ActionForward deleteYxAcConditionGroup(ActionMapping mapping,
                        ActionForm form,
                        HttpServletRequest request,
                        HttpServletResponse response) throws Exception{
        String ids = (String)getActionAttribute(request, "beforeDeleteYxAcConditionGroup.ids");
        // Checked again because the attribute is missing when the confirm step did not run first.
        Validate.notBlank(ids, "common", "errorparameter");
        myYxAcConditionGroupFacade.delete(ids);
        CommonMapping mping = new CommonMapping("删除成功!", getRealUri(mapping, "queryYxAcConditionGroup"), "ALERT");
        request.setAttribute("mping", mping);
        return mapping.findForward("commonMapping");
    }


    public void init(ActionMapping mapping,
                     ActionForm form,
                     HttpServletRequest request,
                     HttpServletResponse response) throws Exception{
    	
        // The facade is looked up by bean name; a different name here would leave every handler
        // without a facade.
        myYxAcConditionGroupFacade = (YxAcConditionGroupFacade)getBeanContext().getBean("myYxAcConditionGroupFacade");
    }
}
