/*
 * Serves Struts admin requests for records linking an AC to a platform: list, add, edit, view,
 * delete, and a JSON lookup. Every handler goes through the facade held in myYxAcPlatformFacade,
 * which init fetches from the bean context, so init must run before any handler. Add and edit
 * check required fields and then forward to "commonMapping" with an alert whose target is
 * queryYxAcPlatform, so the user lands back on the list. Deletion takes two requests:
 * beforeDeleteYxAcPlatform stores the chosen ids as an action attribute, and deleteYxAcPlatform
 * reads them back.
 */
package com.melrolix.marketplat.base.base.action;

import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.facade.YxAcPlatformFacade;
import com.melrolix.marketplat.base.dto.TYxAcPlatformDTO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class YxAcPlatformAction extends BaseAdmAction {

    /**
     * Holds no value until init assigns it, so a handler that runs earlier would throw a
     * NullPointerException on its first facade call.
     */
    private YxAcPlatformFacade myYxAcPlatformFacade;

    public ActionForward beforeQueryYxAcPlatform(ActionMapping mapping,
                                                 ActionForm form, HttpServletRequest request,
                                                 HttpServletResponse response) throws Exception {
        // Returning null means Struts follows no forward, so the handler itself must write any
        // response.
        return null;
    }

    public ActionForward queryYxAcPlatform(ActionMapping mapping,
                                           ActionForm form, HttpServletRequest request,
                                           HttpServletResponse response) throws Exception {
        String tableId = "YxAcPlatformExList";
        ILimitUtil limitUtil = new ExLimitUtil();
        // Reads the paging and sorting state for table "YxAcPlatformExList" from the request, with
        // 10 rows as the page size.
        LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
        List list = myYxAcPlatformFacade.list(limit);
        // Stores the limit back on the request after the query, so the list view sees whatever
        // state list recorded in it.
        limitUtil.setLimitInfo(request, limit);
        request.setAttribute("list", list);
        return mapping.findForward("list");
    }

    public ActionForward beforeAddYxAcPlatform(ActionMapping mapping,
                                               ActionForm form, HttpServletRequest request,
                                               HttpServletResponse response) throws Exception {
        return mapping.findForward("add");
    }

    public ActionForward addYxAcPlatform(ActionMapping mapping,
                                         ActionForm form, HttpServletRequest request,
                                         HttpServletResponse response) throws Exception {

        TYxAcPlatformDTO pfdto = (TYxAcPlatformDTO) form;
        // Both acId and platformId are required. If either is null or "", nothing is saved and an
        // alert is shown instead.
        if (StringVerify(pfdto.getAcId()) || StringVerify(pfdto.getPlatformId())) {
            CommonMapping mping = new CommonMapping("保存失败!", getRealUri(mapping, "queryYxAcPlatform"), "ALERT");
            request.setAttribute("mping", mping);
        } else {
            myYxAcPlatformFacade.saveAll(pfdto);
            CommonMapping mping = new CommonMapping("保存成功!", getRealUri(mapping, "queryYxAcPlatform"), "ALERT");
            request.setAttribute("mping", mping);
        }

        return mapping.findForward("commonMapping");
    }

    public ActionForward beforeEditYxAcPlatform(ActionMapping mapping,
                                                ActionForm form, HttpServletRequest request,
                                                HttpServletResponse response) throws Exception {
        String id = request.getParameter("id");
        Validate.notBlank(id, "common", "errorparameter");
        // Loads the record before forwarding, and stores the id as an action attribute so the edit
        // page can carry it.
        TYxAcPlatformDTO m = myYxAcPlatformFacade.get(id);
        setActionAttribute(request, "beforeEditYxAcPlatform.id", id);
        request.setAttribute("m", m);
        return mapping.findForward("edit");
    }

    public ActionForward editYxAcPlatform(ActionMapping mapping,
                                          ActionForm form, HttpServletRequest request,
                                          HttpServletResponse response) throws Exception {

        TYxAcPlatformDTO pfdto = (TYxAcPlatformDTO) form;
        // The record id comes from a request parameter, not from the form. It is written into the
        // DTO just before updateAll, so the form's own id value has no effect on which record is
        // updated.
        String pfId = request.getParameter("beforeEditYxAcPlatformId");
        // The update runs only when acId, the carried id and platformId are all non-empty;
        // otherwise the user gets an alert and nothing is updated.
        if (StringVerify(pfdto.getAcId()) || StringVerify(pfId) || StringVerify(pfdto.getPlatformId())) {
            CommonMapping mping = new CommonMapping("更新失败!", getRealUri(mapping, "queryYxAcPlatform"), "ALERT");
            request.setAttribute("mping", mping);
        } else {
            pfdto.setId(pfId);
            myYxAcPlatformFacade.updateAll(pfdto);
            CommonMapping mping = new CommonMapping("更新成功!", getRealUri(mapping, "queryYxAcPlatform"), "ALERT");
            request.setAttribute("mping", mping);
        }

        return mapping.findForward("commonMapping");
    }

    public ActionForward detailYxAcPlatform(ActionMapping mapping,
                                            ActionForm form, HttpServletRequest request,
                                            HttpServletResponse response) throws Exception {
        String id = request.getParameter("id");
        Validate.notBlank(id, "common", "errorparameter");
        request.setAttribute("m", myYxAcPlatformFacade.get(id));
        return mapping.findForward("view");
    }

    public ActionForward beforeDeleteYxAcPlatform(ActionMapping mapping,
                                                  ActionForm form, HttpServletRequest request,
                                                  HttpServletResponse response) throws Exception {
        String ids = request.getParameter("ids");
        // The ids parameter is passed to listByIds and delete as one string. This step only shows
        // the matching records for confirmation.
        Validate.notBlank(ids, "common", "errorparameter");
        List list = myYxAcPlatformFacade.listByIds(ids);
        setActionAttribute(request, "beforeDeleteYxAcPlatform.ids", ids);
        request.setAttribute("list", list);
        return mapping.findForward("deleteConfirm");
    }

    public ActionForward deleteYxAcPlatform(ActionMapping mapping,
                                            ActionForm form, HttpServletRequest request,
                                            HttpServletResponse response) throws Exception {
        // The ids come from the action attribute saved by beforeDeleteYxAcPlatform, not from the
        // request. If that step did not run first, ids is blank and Validate.notBlank rejects the
        // request.
        String ids = (String) getActionAttribute(request, "beforeDeleteYxAcPlatform.ids");
        Validate.notBlank(ids, "common", "errorparameter");
        myYxAcPlatformFacade.delete(ids);
        CommonMapping mping = new CommonMapping("删除成功!", getRealUri(mapping, "queryYxAcPlatform"), "ALERT");
        request.setAttribute("mping", mping);
        return mapping.findForward("commonMapping");
    }

    public ActionForward selectJson(ActionMapping mapping,
                                    ActionForm form, HttpServletRequest request,
                                    HttpServletResponse response) throws Exception {
        response.setCharacterEncoding("utf-8");
        // Starts from a fresh LimitInfo rather than the paging state in the request, so only the
        // optional platform filter is applied.
        LimitInfo limit = new LimitInfo();
        limit = addFilterProperty(limit, request);
        List list = myYxAcPlatformFacade.list(limit);
        Map map = new HashMap();
        // Builds a map from acId to acName. If two records share an acId, the later one in the
        // list overwrites the earlier.
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            TYxAcPlatformDTO rdto = (TYxAcPlatformDTO) it.next();
            String name = rdto.getAcName();
            String id = rdto.getAcId();
            map.put(id, name);
        }
        JSONObject json = JSONObject.fromObject(map);
        response.getWriter().print(json);

        // The JSON is already written to the response, so returning null stops Struts from
        // forwarding anywhere.
        return null;
    }

    public LimitInfo addFilterProperty(LimitInfo limit, HttpServletRequest request) {
        String filter = request.getParameter("objectFilter");

        // A missing or empty objectFilter adds no filter, so every record matches. Otherwise only
        // records whose platformId equals the parameter exactly are kept.
        if (!StringVerify(filter)) {
            limit.addFilterProperty(HqlProperty.getEq("platformId", filter));
        }
        return limit;
    }

    // true when the value is null or an empty string
    public boolean StringVerify(Object str) {
        // Only null and "" count as empty; a value of "  " returns false and passes the
        // required-field checks in add and edit.
        if ("".equals(str) || str == null) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Looks up the facade bean "myYxAcPlatformFacade" and casts it to YxAcPlatformFacade; the
     * other handlers depend on this assignment.
     */
    public void init(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception {
        myYxAcPlatformFacade = (YxAcPlatformFacade) getBeanContext().getBean("myYxAcPlatformFacade");
    }
}
