/*
 * Serves the admin pages that edit and display an activity's admission conditions. These are
 * stored as condition groups, a level-0 root plus nested subgroups, each holding condition rows of
 * several types. Display handlers read the activity, the condition configs and the saved rows,
 * turn them into request attributes such as condMap, condCountByGroup and indextreeProp, and
 * forward to a JSP. Save handlers delete every condition and group of the activity and rebuild
 * them from request parameters. Uploaded txt or Excel lists feed the target, limited and blacklist
 * user tables. All handlers work through the facade fields that init fills from the bean context.
 */
package com.melrolix.marketplat.base.precondition.action;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.util.Validate;
import com.melrolix.common.web.action.BaseAdmAction;
import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.common.web.limit.ExLimitUtil;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.ILimitUtil;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.actuser.model.facade.YxActivityUserBlacklistFacade;
import com.melrolix.marketplat.base.actuser.model.facade.YxActivityUserLimitedFacade;
import com.melrolix.marketplat.base.actuser.model.facade.YxActivityUserTargetFacade;
import com.melrolix.marketplat.base.base.model.facade.YxActivityFacade;
import com.melrolix.marketplat.base.common.AreaCodeUtil;
import com.melrolix.marketplat.base.common.DatePaltUtil;
import com.melrolix.marketplat.base.dto.TYxAcConditionGroupDTO;
import com.melrolix.marketplat.base.dto.TYxAcPreconditionDTO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.dto.TYxActivityUserBlacklistDTO;
import com.melrolix.marketplat.base.dto.TYxActivityUserLimitedDTO;
import com.melrolix.marketplat.base.dto.TYxActivityUserTargetDTO;
import com.melrolix.marketplat.base.dto.TYxPreconditionConfigDTO;
import com.melrolix.marketplat.base.dto.TYxPreconditionPurviewDTO;
import com.melrolix.marketplat.base.precondition.PreconditionCommonTool;
import com.melrolix.marketplat.base.precondition.PreconditionFileTool;
import com.melrolix.marketplat.base.precondition.model.facade.YxAcConditionGroupFacade;
import com.melrolix.marketplat.base.precondition.model.facade.YxAcPreconditionFacade;
import com.melrolix.marketplat.base.precondition.model.facade.YxPreconditionConfigFacade;
import com.melrolix.marketplat.base.precondition.model.facade.YxPreconditionPurviewFacade;
import com.melrolix.marketplat.common.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class YxAcPreconditionAction extends BaseAdmAction {

	private SinoLogger log = SinoLogger.getLogger();

	/**
	 * The facade fields stay null until init looks them up by bean name, so every handler below
	 * depends on init having run for this action instance.
	 */
	private YxAcPreconditionFacade myYxAcPreconditionFacade;

	private YxPreconditionConfigFacade myYxPreconditionConfigFacade;

	private YxAcConditionGroupFacade myYxAcConditionGroupFacade;

	private YxActivityFacade myYxActivityFacade;

	private YxActivityUserTargetFacade myYxActivityUserTargetFacade;

	private YxActivityUserLimitedFacade myYxActivityUserLimitedFacade;

	private YxActivityUserBlacklistFacade myYxActivityUserBlacklistFacade;

	private YxPreconditionPurviewFacade myYxPreconditionPurviewFacade;

	/**
	 * 1、在编辑活动的时候，初始化准入条件页面，编辑准入条件；自定义jsp配置
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward beforeYxAcPreconditions(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Builds the data for the grouped condition editor. It loads the activity, the visible
		// configs and the activity's groups, then files each saved row under a key the JSP can
		// look up. Condition and postcondition rows use "groupId_condCode"; every other row type
		// uses "s_" plus its type.
		String acId = request.getParameter("acId");
		Validate.notBlank(acId, "common", "errorparameter");
		// acDto is dereferenced near the end to read its activity type code, so an acId with no
		// activity fails there rather than here.
		TYxActivityDTO acDto = myYxActivityFacade.get(acId);
		initPreconditionConfig(request);
		List<TYxAcConditionGroupDTO> groupList = setYxAcPreconditionGroups(
				request, acId);

		// 暂存组的顺序
		Properties indexProp = new Properties();
		// indexProp maps each group id to its position in the id-sorted list. That position is the
		// index used in the indextree paths built below. A group at level "0" is published as
		// rootid; if several qualify, the last one in the list wins.
		for (int i = 0, s = groupList.size(); i < s; i++) {
			TYxAcConditionGroupDTO group = (TYxAcConditionGroupDTO) groupList
					.get(i);
			indexProp.setProperty(group.getId(), i + "");
			if ("0".equals(group.getGroupLevel())) {
				request.setAttribute("rootid", group.getId());
			}
		}

		LimitInfo condlimit = new LimitInfo();
		// Only rows whose group belongs to this activity are read. The sort keeps each group's
		// rows together, so one pass can count them per group.
		condlimit.addFilterProperty(HqlProperty.getEq("group.acId", acId));
		// 根据条件组排序，查询结果以此可以无缝分组
		condlimit.setSortProperty("group.id,Z.id,Z.condType");
		condlimit.setSortType("asc");
		List<TYxAcPreconditionDTO> condList = myYxAcPreconditionFacade
				.list(condlimit);

		Map<String, TYxAcPreconditionDTO> condMap = new HashMap();
		// 统计各条件组的条件个数
		Map<String, Integer> condCountByGroup = new HashMap();

		// fatherID maps a subgroup id to its parent group id, filled as "group" rows are met.
		// indextreeProp maps a group id to its path of list positions from the root, joined by
		// "_".
		Properties fatherID = new Properties();
		Properties indextreeProp = new Properties();
		// The first group in id order is taken as the root and gets the path "0" without a walk.
		if (groupList.size() > 0)
			indextreeProp.setProperty(((TYxAcConditionGroupDTO) groupList.get(0))
					.getId(), "0");
		for (int i = 0, s = condList.size(); i < s; i++) {
			TYxAcPreconditionDTO condition = (TYxAcPreconditionDTO) condList
					.get(i);
			String key = condition.getGroup().getId();
			if ("condition".equals(condition.getCondType())
					|| "postcondition".equals(condition.getCondType())) {
				condMap.put(key + "_" + condition.getCondCode(), condition);
			} else if (condition.getCondType().trim().equals("group")) {
				// The parent link is stored before the walk, so the walk can climb from this very
				// group.
				fatherID.setProperty(condition.getCondGroup().getId(),
						condition.getGroup().getId());
				int level = Integer.parseInt(condition.getCondGroup()
						.getGroupLevel());
				String groupid = condition.getCondGroup().getId();
				String indextree = "";
				// The walk runs level+1 times and prepends each ancestor's position. For a level-2
				// group at position 5, whose parent is at position 2 and whose root is at position
				// 0, it builds "5_", then "2_5_", then "0_2_5_". The trailing "_" is then dropped,
				// giving "0_2_5". It needs groupLevel to equal the real depth and the fatherID
				// entries of all ancestors to be present already.
				for (int j = 0; j <= level; j++) {
					indextree = indexProp.getProperty(groupid) + "_"
							+ indextree;
					groupid = fatherID.getProperty(groupid);
				}
				// 排除最后的_号
				indextreeProp.setProperty(condition.getCondGroup().getId(),
						indextree.substring(0, indextree.length() - 1));
			} else if (condition.getCondType().trim().equals("filetarget")) {
				// For display only, the compare value is replaced by the number of target users
				// stored for the activity. The row is not saved back.
				condition.setCompareValue(myYxActivityUserTargetFacade
						.listSizeByAcId(acId) + "");
				condMap.put("s_" + condition.getCondType(), condition);
			} else if (condition.getCondType().trim().equals("fileblacklist")) {
				condition.setCompareValue(myYxActivityUserBlacklistFacade
						.listSizeByAcId(acId) + "");
				condMap.put("s_" + condition.getCondType(), condition);
			} else {
				condMap.put("s_" + condition.getCondType(), condition);
			}

			// Every row type counts toward its group's total, not only condition rows.
			if (condCountByGroup.containsKey(key))
				condCountByGroup.put(key, ((Integer) condCountByGroup.get(key))
						.intValue() + 1);
			else {
				condCountByGroup.put(key, new Integer(1));
			}

		}

		// The raw value of the base.extend setting is passed through for the JSP to branch on.
		request.setAttribute("is_marketplat_lt", GlobalConfig.getProperty(
				"base.extend", "is.marketplat.lt"));
		request.setAttribute("condMap", condMap);
		request.setAttribute("condCountByGroup", condCountByGroup);
		request.setAttribute("indextreeProp", indextreeProp);
		// 活动信息放入request
		request.setAttribute("acDto", acDto);
		// When the activity type has precondition configs, the grouped editor page is shown.
		// Otherwise the flow returns to the activity edit page with acId set.
		List prCon = this.myYxPreconditionConfigFacade
				.getPreConditionByAcType(acDto.getTbTYxActivityTypeDTO()
						.getAcTypeCode());
		if (prCon != null && prCon.size() > 0) {
			return mapping.findForward("editaccond");
		}
		request.setAttribute("acId", acId);
		return mapping.findForward("acedit");
	}

	/**
	 * 2、活动查询后，查看准入条件 viewaccond.jsp
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward viewYxAcPreconditions(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Read-only view of the same tree. It also publishes the configs that apply to the
		// activity type and a lookup from stored option values to their display keys.
		String acId = request.getParameter("acId");
		Validate.notBlank(acId, "common", "errorparameter");
		String acType = "";
		TYxActivityDTO acdto = myYxActivityFacade.get(acId);
		// acType is read only when DatePaltUtil.StringVerify returns false for the activity.
		// Otherwise it stays empty and the next line turns it into "allactive".
		if (!DatePaltUtil.StringVerify(acdto)) {
			acType = acdto.getTbTYxActivityTypeDTO().getAcTypeCode();
		}
		acType = (acType == null) || ("".equals(acType)) ? "allactive" : acType;
		request.setAttribute("acType", acType);
		LimitInfo configlimit = new LimitInfo();
		// All configs are read, ordered by serialnum then id, with no isDisplay or area filter as
		// used by the editor.
		configlimit.setSortProperty("serialnum,Z.id");
		configlimit.setSortType(" asc");
		List<TYxPreconditionConfigDTO> allConfigList = this.myYxPreconditionConfigFacade
				.list(configlimit);
		List<TYxPreconditionConfigDTO> configList = new ArrayList();
		Map<String, TYxPreconditionConfigDTO> mapCondConfigs = new HashMap();
		Map<String, String> mapConfigOption = new HashMap();

		String _condOptions = null;
		for (int i = 0, is = allConfigList.size(); i < is; i++) {
			TYxPreconditionConfigDTO config = (TYxPreconditionConfigDTO) allConfigList
					.get(i);
			// Keyed by condCode, so when two configs share a code the later one in sort order
			// wins.
			mapCondConfigs.put(config.getCondCode(), config);
			String showtype = config.getShowType() == null ? "" : config
					.getShowType();
			// This is a substring test against the literal text, not a split list, so a show type
			// passes whenever its text occurs inside "radio,multi,sel".
			if ("radio,multi,sel".contains(showtype)) {
				_condOptions = config.getCondOptions();
				if (_condOptions != null) {
					// condOptions is expected to be a JSON object whose "content" array holds
					// objects with "value" and "key". Each entry becomes
					// mapConfigOption["condCode_value"] = key. For example, code lvl with
					// {"value":"1","key":"Gold"} gives "lvl_1" -> "Gold". A malformed string
					// throws out of the handler here, unlike the Bak variant.
					JSONObject jsonObject = JSONObject.fromObject(config
							.getCondOptions());
					JSONArray jsonArray = jsonObject.getJSONArray("content");
					Map<String, String> options = new HashMap();
					for (int j = 0, js = jsonArray.size(); j < js; j++) {
						Map map = (Map) jsonArray.get(j);
						mapConfigOption.put(config.getCondCode() + "_"
								+ map.get("value"), (String) map
								.get("key"));
					}
				}

			}

			// acType on the config is matched by substring, so one config can list several type
			// codes in its text and still match.
			if ((config.getAcType().contains("allactive"))
					|| (config.getAcType().contains(acType))) {
				configList.add(config);
			}
		}
		request.setAttribute("configList", configList);
		request.setAttribute("mapCondConfigs", mapCondConfigs);
		request.setAttribute("mapConfigOption", mapConfigOption);

		List<TYxAcConditionGroupDTO> groupList = setYxAcPreconditionGroups(
				request, acId);

		// 暂存组的顺序
		Properties indexProp = new Properties();
		for (int i = 0, s = groupList.size(); i < s; i++) {
			TYxAcConditionGroupDTO group = (TYxAcConditionGroupDTO) groupList
					.get(i);
			indexProp.setProperty(group.getId(), i + "");
			// Here the level is trimmed before comparing to "0", unlike the edit page.
			if ("0".equals(group.getGroupLevel().trim())) {
				request.setAttribute("rootid", group.getId());
			}
		}

		LimitInfo condlimit = new LimitInfo();
		// From here on, the grouping, path building and file counts match beforeYxAcPreconditions,
		// and the same request attribute names are used.
		condlimit.addFilterProperty(HqlProperty.getEq("group.acId", acId));
		// 根据条件组排序，查询结果以此可以无缝分组
		condlimit.setSortProperty("group.id,Z.id,Z.condType");
		condlimit.setSortType("asc");
		List<TYxAcPreconditionDTO> condList = myYxAcPreconditionFacade
				.list(condlimit);

		Map<String, TYxAcPreconditionDTO> condMap = new HashMap();
		// 统计各条件组的条件个数
		Map<String, Integer> condCountByGroup = new HashMap();

		Properties fatherID = new Properties();
		Properties indextreeProp = new Properties();
		if (groupList.size() > 0) {
			indextreeProp.setProperty(((TYxAcConditionGroupDTO) groupList.get(0))
					.getId(), "0");
		}
		for (int i = 0, s = condList.size(); i < s; i++) {
			TYxAcPreconditionDTO condition = (TYxAcPreconditionDTO) condList
					.get(i);
			String key = condition.getGroup().getId();
			if (("condition".equals(condition.getCondType()))
					|| ("postcondition".equals(condition.getCondType()))) {
				condMap.put(key + "_" + condition.getCondCode(), condition);
			} else if ("group".equals(condition.getCondType())) {
				fatherID.setProperty(condition.getCondGroup().getId(),
						condition.getGroup().getId());
				int level = Integer.parseInt(condition.getCondGroup()
						.getGroupLevel());
				String groupid = condition.getCondGroup().getId();
				String indextree = "";
				for (int j = 0; j <= level; j++) {
					indextree = indexProp.getProperty(groupid) + "_"
							+ indextree;
					groupid = fatherID.getProperty(groupid);
				}
				// 排除最后的_号
				indextreeProp.setProperty(condition.getCondGroup().getId(),
						indextree.substring(0, indextree.length() - 1));
			} else if ("filetarget".equals(condition.getCondType())) {
				condition.setCompareValue(myYxActivityUserTargetFacade
						.listSizeByAcId(acId) + "");
				condMap.put("s_" + condition.getCondType(), condition);
			} else if ("fileblacklist".equals(condition.getCondType())) {
				condition.setCompareValue(myYxActivityUserBlacklistFacade
						.listSizeByAcId(acId) + "");
				condMap.put("s_" + condition.getCondType(), condition);
			} else {
				condMap.put("s_" + condition.getCondType(), condition);
			}

			if (condCountByGroup.containsKey(key))
				condCountByGroup.put(key, ((Integer) condCountByGroup.get(key))
						.intValue() + 1);
			else {
				condCountByGroup.put(key, new Integer(1));
			}
		}
		request.setAttribute("is_marketplat_lt", GlobalConfig.getProperty(
				"base.extend", "is.marketplat.lt"));
		request.setAttribute("condMap", condMap);
		request.setAttribute("condCountByGroup", condCountByGroup);
		request.setAttribute("indextreeProp", indextreeProp);
		// selProp supplies the compare-type labels the view page shows beside each condition.
		Properties selProp = PreconditionCommonTool.getCompareProp();
		request.setAttribute("selProp", selProp);
		return mapping.findForward("viewaccond");
	}

	public ActionForward viewYxAcPreconditionsBak(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Older view layout. Instead of a keyed condMap, it publishes condListByGroup, with only
		// "condition" rows listed per group id, while condCountByGroup still counts every row
		// type.
		String acId = request.getParameter("acId");
		Validate.notBlank(acId, "common", "errorparameter");
		LimitInfo configlimit = new LimitInfo();
		configlimit.setSortProperty("serialnum,Z.id");
		configlimit.setSortType(" asc");
		List<TYxPreconditionConfigDTO> allConfigList = this.myYxPreconditionConfigFacade
				.list(configlimit);
		Map<String, TYxPreconditionConfigDTO> mapCondConfigs = new HashMap();
		Map<String, String> mapConfigOption = new HashMap();

		for (int i = 0; i < allConfigList.size(); i++) {
			TYxPreconditionConfigDTO config = (TYxPreconditionConfigDTO) allConfigList
					.get(i);
			mapCondConfigs.put(config.getCondCode(), config);
			// Parse failures of the options JSON are swallowed, so a config with bad options
			// simply has no entries in mapConfigOption.
			if ((config.getShowType() != null)
					&& ("radio,multi,sel".contains(config.getShowType()))) {
				try {
					JSONObject jsonObject = JSONObject.fromObject(config
							.getCondOptions());
					JSONArray jsonArray = jsonObject.getJSONArray("content");
					Map<String, String> options = new HashMap();
					for (int j = 0; j < jsonArray.size(); j++) {
						Map map = (Map) jsonArray.get(j);
						mapConfigOption.put(config.getCondCode() + "_"
								+ map.get("value"), (String) map
								.get("key"));
					}
				} catch (Exception localException) {
				}
			}
		}
		request.setAttribute("mapCondConfigs", mapCondConfigs);
		request.setAttribute("mapConfigOption", mapConfigOption);

		// Called only for its side effect of putting groupList into the request; the returned list
		// is not used.
		setYxAcPreconditionGroups(request, acId);

		LimitInfo condlimit = new LimitInfo();
		condlimit.addFilterProperty(HqlProperty.getEq("group.acId", acId));
		// 根据条件组排序，查询结果以此可以无缝分组
		condlimit.setSortProperty("group.id,Z.id,Z.condType");
		condlimit.setSortType("asc");
		List<TYxAcPreconditionDTO> condList = myYxAcPreconditionFacade
				.list(condlimit);

		Map<String, List> condListByGroup = new HashMap();
		// 统计各条件组的条件个数
		Map<String, Integer> condCountByGroup = new HashMap();

		for (int i = 0, s = condList.size(); i < s; i++) {
			TYxAcPreconditionDTO condition = (TYxAcPreconditionDTO) condList
					.get(i);
			String key = condition.getGroup().getId();
			if ("condition".equals(condition.getCondType())) {
				List conditionList;
				if (condListByGroup.containsKey(key)) {
					conditionList = (List) condListByGroup.get(key);
				} else {
					conditionList = new ArrayList();
					condListByGroup.put(key, conditionList);
				}
				conditionList.add(condition);
			}
			if (condCountByGroup.containsKey(key))
				condCountByGroup.put(key, ((Integer) condCountByGroup.get(key))
						.intValue() + 1);
			else {
				condCountByGroup.put(key, new Integer(1));
			}
		}

		request.setAttribute("condListByGroup", condListByGroup);
		request.setAttribute("condCountByGroup", condCountByGroup);

		return mapping.findForward("viewaccond");
	}

	/**
	 * 查询活动的条件组并放入request
	 * @param request
	 * @param id
	 * @return
	 * @throws Exception
	 */
	private List setYxAcPreconditionGroups(HttpServletRequest request, String id)
			throws Exception {
		// Groups of the activity ordered by id ascending. Callers number groups by their position
		// in this list, so changing the sort changes every indextree path they build.
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("acId", id));
		limit.setSortProperty("id");
		limit.setSortType("asc");

		List groupList = this.myYxAcConditionGroupFacade.list(limit);
		request.setAttribute("groupList", groupList);
		return groupList;
	}

	// 子检测组
	public ActionForward yxAcPreconditionsSubGroup(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// Renders a subgroup fragment with the same config set. The level and index request
		// parameters are echoed back by initPreconditionConfig so the fragment can name its
		// inputs.
		initPreconditionConfig(request);
		return mapping.findForward("accondsub");
	}

	/**
	 * 即进入活动准入条件配置页面
	 * @param request
	 * @throws Exception
	 */
	public void initPreconditionConfig(HttpServletRequest request)
			throws Exception {
		// Publishes the configs the condition editor may offer for this activity: configList, the
		// comma-delimited fatherIds, and the echoed level and index.
		String acId = request.getParameter("acId");
		Validate.notBlank(acId, "common", "errorparameter");
		String acType = null;
		// A missing activity, or one without a type code, falls back to "allactive". Then only
		// configs whose acType text contains "allactive" pass the filter below.
		TYxActivityDTO activityDTO = this.myYxActivityFacade.get(acId);
		if (activityDTO != null) {
			acType = activityDTO.getTbTYxActivityTypeDTO().getAcTypeCode();
		}
		acType = (acType == null) || ("".equals(acType)) ? "allactive" : acType;

		LimitInfo cfgLimit = new LimitInfo();
		// With area permission on, configs are limited to those linked to purview rows whose
		// areaCode starts with the user's area code. If no such rows exist, no id filter is added,
		// and every displayed config is offered.
		if (AreaCodeUtil.isOpenCodePermit()) {
			List<String> _cfgIdList = new ArrayList<String>();
			LimitInfo _limit = new LimitInfo();
			_limit.addFilterProperty(HqlProperty.getLike("areaCode",
					AreaCodeUtil.getLnUserAreaCode(request) + "%"));
			List<TYxPreconditionPurviewDTO> _tmpList = myYxPreconditionPurviewFacade
					.list(_limit);
			if ((null != _tmpList) && !_tmpList.isEmpty()) {
				for (TYxPreconditionPurviewDTO _dto : _tmpList)
					_cfgIdList.add(_dto.getConfigId());
				cfgLimit.addFilterProperty(HqlProperty.getIn("id", _cfgIdList));
			}
		}
		cfgLimit.addFilterProperty(HqlProperty.getEq("isDisplay", "y"));
		// Configs come out grouped by their area's order, then by their own serialnum, so the page
		// can render them section by section.
		cfgLimit.setSortProperty("area.serialnum,Z.area.id,Z.serialnum,Z.id");
		cfgLimit.setSortType("asc");
		List<TYxPreconditionConfigDTO> allConfigList = this.myYxPreconditionConfigFacade
				.list(cfgLimit);
		List<TYxPreconditionConfigDTO> configList = new ArrayList();
		Map<String, List> mapConfigOption = new HashMap();
		// sbFather starts with "," and gets "," after each id, so the JSP can test membership with
		// ",id,". Parents 3 and 7 give ",3,7,". A parent shared by several configs appears once
		// per child.
		StringBuffer sbFather = new StringBuffer().append(",");
		for (int i = 0, is = allConfigList.size(); i < is; i++) {
			TYxPreconditionConfigDTO config = (TYxPreconditionConfigDTO) allConfigList
					.get(i);

			if ((!config.getAcType().contains("allactive"))
					&& (!config.getAcType().contains(acType))) {
				continue;
			}
			configList.add(config);
			if ((config.getFather() == null)
					|| (config.getFather().getId() == null))
				continue;
			sbFather.append(config.getFather().getId()).append(",");
		}
		request.setAttribute("configList", configList);
		// mapConfigOption is published empty here.
		request.setAttribute("mapConfigOption", mapConfigOption);
		request.setAttribute("fatherIds", sbFather.toString());
		request.setAttribute("level", request.getParameter("level"));
		request.setAttribute("index", request.getParameter("index"));
	}

	/**
	 * 3、保存准入条件及条件组
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward editYxAcPreconditionAndGroup(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Saves the grouped editor. Every checked condition is written under the group named by
		// its level and index, creating the chain of groups up to the root on first use.
		// Afterwards a "group" row links each subgroup to its parent.
		String acId = request.getParameter("acId");
		Validate.notBlank(acId, "common", "errorparameter");
		// Conditions point at their groups, so they are removed before the groups. After these two
		// calls the activity has no conditions until the rebuild below finishes.
		myYxAcPreconditionFacade.deleteAllAcConditions(acId);
		myYxAcConditionGroupFacade.deleteAllAcGroups(acId);
		LimitInfo configlimit = new LimitInfo();
		configlimit.setSortProperty("serialnum,Z.id");
		configlimit.setSortType("asc");
		List<TYxPreconditionConfigDTO> allConfigList = this.myYxPreconditionConfigFacade
				.list(configlimit);
		// propShowType maps condCode to show type. Properties rejects null values, so a config
		// with no show type makes this put throw.
		Properties propShowType = new Properties();
		for (int i = 0; i < allConfigList.size(); i++) {
			TYxPreconditionConfigDTO config = (TYxPreconditionConfigDTO) allConfigList
					.get(i);
			propShowType.put(config.getCondCode(), config.getShowType());
		}
		Properties propGroupFather = new Properties();
		// Each checkCond value is "condCode_level_index". For example, "age_1_2" gives code age,
		// level 1, index 2 and tag "1_2". A condCode containing "_" would shift the parts.
		String[] checkedConds = request.getParameterValues("checkCond");
		Map<String, TYxAcConditionGroupDTO> mapCondGroups = new HashMap();
		String delIds = request.getParameter("del_ids");
		delIds = delIds == null ? "," : delIds;
		if ((checkedConds != null) && (checkedConds.length > 0)) {
			for (int i = 0; i < checkedConds.length; i++) {
				String[] condProps = checkedConds[i].split("_");
				String condCode = condProps[0];
				String level = condProps[1];
				String index = condProps[2];
				String tag = level + "_" + index;
				TYxAcPreconditionDTO acPrecondition = new TYxAcPreconditionDTO();
				// The first time a tag is seen, indextree_<tag> gives the index at each level from
				// the root down. With tag "2_5" and "0_1_5", groups "0_0", "1_1" and "2_5" are
				// created in that order unless already made, each with relation_<level>_<index> as
				// its relation. The last path element must equal the tag's index, or
				// mapCondGroups.get(tag) is still null below.
				if (mapCondGroups.get(tag) == null) {
					int iLevel = Integer.parseInt(level);
					String indextreeparam = request.getParameter("indextree_"
							+ tag);
					String[] indextree = indextreeparam.split("_");
					for (int j = 0; j <= iLevel; j++) {
						if (mapCondGroups.get(j + "_" + indextree[j]) == null) {
							TYxAcConditionGroupDTO condGroup = new TYxAcConditionGroupDTO();
							condGroup.setGroupLevel(j + "");
							condGroup.setRelation(request
									.getParameter("relation_" + j + "_"
											+ indextree[j]));
							condGroup.setAcId(acId);
							this.myYxAcConditionGroupFacade.save(condGroup);
							mapCondGroups.put(j + "_" + indextree[j], condGroup);
						}

						// propGroupFather records each subgroup's parent key, such as "2_5" ->
						// "1_1". It is rewritten with the same value when a group is met again
						// through another condition.
						if (j > 0) {
							propGroupFather.setProperty(j + "_" + indextree[j],
									j - 1 + "_" + indextree[(j - 1)]);
						}
					}
				}
				acPrecondition
						.setGroup((TYxAcConditionGroupDTO) mapCondGroups
								.get(tag));
				acPrecondition.setCondType("condition");
				acPrecondition.setCondCode(condCode);
				String inputName = "compareValue_" + condCode + "_" + tag;
				// Multi-select values are saved with compare type "in" and joined by commas, so
				// ["a","b"] becomes "a,b". With no values submitted, the compare value is left
				// unset.
				if (propShowType.get(condCode).equals("multi")) {
					acPrecondition.setCompareType("in");

					String[] compareValues = request
							.getParameterValues(inputName);
					// 将该数组以逗号分隔拼成字符串
					StringBuffer sb = new StringBuffer();
					if ((compareValues != null) && (compareValues.length > 0)) {
						for (int j = 0; j < compareValues.length; j++) {
							sb.append(compareValues[j]).append(",");
						}

						acPrecondition.setCompareValue(sb.toString().substring(
								0, sb.length() - 1));
					}
				} else {
					if ((propShowType.get(condCode).equals("radio"))
							|| (propShowType.get(condCode).equals("sel"))) {
						// Radio and select conditions are saved with a full-width equals sign as
						// their compare type, regardless of what the form sent.
						acPrecondition.setCompareType("＝");
					} else {
						acPrecondition.setCompareType(request
								.getParameter("compareType_" + condCode + "_"
										+ tag));
					}
					acPrecondition.setCompareValue(request
							.getParameter(inputName));
				}
				myYxAcPreconditionFacade.save(acPrecondition);
			}
		}

		// Every non-root group gets a "group" row stored in its parent and pointing to it. These
		// rows are what the display handlers read to rebuild fatherID and the indextree paths.
		// HashMap order decides the order in which these rows are saved.
		Iterator<String> it = mapCondGroups.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			TYxAcConditionGroupDTO condGroup = (TYxAcConditionGroupDTO) mapCondGroups
					.get(key);
			if (!condGroup.getGroupLevel().equals("0")) {
				TYxAcPreconditionDTO acPrecondition = new TYxAcPreconditionDTO();
				acPrecondition
						.setGroup((TYxAcConditionGroupDTO) mapCondGroups
								.get(propGroupFather.getProperty(key)));
				acPrecondition.setCondType("group");
				acPrecondition.setCondGroup(condGroup);
				myYxAcPreconditionFacade.save(acPrecondition);
			}
		}
		request.setAttribute("acId", acId);
		return mapping.findForward("aclist");
	}

	/**
	 * 3、自定义jsp配置,包括：［基本条件］、［前置条件］、［上传清单]、[无清单] 编辑准入条件，不编辑准入条件组合
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward editYxAcPreconditionSimple(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Saves the single-group editor. Everything goes under one AND root created fresh after
		// the old rows are deleted. Input names carry the fixed tag "0_0", and the actType
		// parameter picks the page shown next.
		try {
			String acId = request.getParameter("acId");
			Validate.notBlank(acId, "common", "errorparameter");
			String tag = "0_0";
			TYxAcPreconditionDTO precondition = (TYxAcPreconditionDTO) form;
			// The uploaded lists are checked before anything is deleted, so a refused file keeps
			// the conditions that were saved.
			String targetAct = request.getParameter("filetargetAct");
			// For the target list only "up" and a trimmed "reup" need a file check. The blacklist
			// check below also covers "append", because that branch parses a file too.
			checkUpfileType(precondition.getFileTarget(), "up".equals(targetAct) || (targetAct != null && "reup".equals(targetAct.trim())));
			String blacklistAct = request.getParameter("fileblacklistAct");
			checkUpfileType(precondition.getFileBlackList(),
					"up".equals(blacklistAct) || "reup".equals(blacklistAct) || "append".equals(blacklistAct));
			myYxAcPreconditionFacade.deleteAllAcConditions(acId);
			myYxAcConditionGroupFacade.deleteAllAcGroups(acId);
			TYxAcConditionGroupDTO root = new TYxAcConditionGroupDTO();
			root.setGroupLevel("0");
			root.setRelation(TYxAcConditionGroupDTO.RELATION_AND);
			root.setAcId(acId);
			myYxAcConditionGroupFacade.save(root);

			// 活动文字描述
			String description = request.getParameter("acdescription");
			if ((description != null) && !"".equals(description)) {
				TYxAcPreconditionDTO descriptionCond = new TYxAcPreconditionDTO();
				descriptionCond.setGroup(root);
				descriptionCond.setCondType("description");
				descriptionCond.setCompareValue(description);
				this.myYxAcPreconditionFacade.save(descriptionCond);
			}

			// The stored cond type is the literal "isprecondppp", and readers of these rows must
			// use that exact text.
			String isPrecondOpp = request.getParameter("isPrecondOpp");
			if ((isPrecondOpp != null) && !"".equals(isPrecondOpp)) {
				TYxAcPreconditionDTO precondOppCond = new TYxAcPreconditionDTO();
				precondOppCond.setGroup(root);
				precondOppCond.setCondType("isprecondppp");
				precondOppCond.setCompareValue(isPrecondOpp);
				this.myYxAcPreconditionFacade.save(precondOppCond);
			}

			// 是否判断登陆
			String login = request.getParameter("aclogin");
			if ((login != null) && !"".equals(login)) {
				TYxAcPreconditionDTO loginCond = new TYxAcPreconditionDTO();
				loginCond.setGroup(root);
				loginCond.setCondType("login");
				loginCond.setCompareValue(login);
				this.myYxAcPreconditionFacade.save(loginCond);
			}

			// 规则条件
			List<TYxPreconditionConfigDTO> allConfigList = this.myYxPreconditionConfigFacade
					.listAllWithOrder();
			// Each config is handled according to its condition type. Plain conditions take their
			// compare type and value from the form. File types act on the uploaded lists.
			// Postconditions take only a value. Login configs are skipped because aclogin was
			// already saved above.
			for (TYxPreconditionConfigDTO config : allConfigList)
				if (TYxPreconditionConfigDTO.CONDITION_TYPE_CONDITION
						.equals(config.getConditionType().trim())) {
					String compareType = parseNullAndBlank(request
							.getParameter("compareType_" + config.getCondCode()
									+ "_" + tag));
					String compareValue = parseNullAndBlank(request
							.getParameter("compareValue_"
									+ config.getCondCode() + "_" + tag));
					// Multi values are joined with commas in form order. No values leave
					// compareValue empty, so nothing is saved for that config.
					if ("multi".equals(config.getShowType())) {
						// 多选值以逗号拼接
						compareValue = "";
						String[] compareValues = request
								.getParameterValues("compareValue_"
										+ config.getCondCode() + "_" + tag);
						if ((compareValues != null) && (compareValues.length > 0)) {
							for (String cValue : compareValues) {
								compareValue += cValue + ",";
							}
							compareValue = compareValue.substring(0,
									compareValue.length() - 1);
						}
					} else if (("radio".equals(config.getShowType()))
							|| ("sel".equals(config.getShowType()))) {
						compareType = "＝";
					}
					// A condition is stored only when both parts are non-empty. A multi config
					// therefore still needs its compareType_ parameter to be present.
					if (!"".equals(compareType) && !"".equals(compareValue)) {
						TYxAcPreconditionDTO condition = new TYxAcPreconditionDTO();
						condition.setGroup(root);
						condition.setCondType("condition");
						condition.setCondCode(config.getCondCode());
						condition.setCompareType(compareType);
						condition.setCompareValue(compareValue);
						this.myYxAcPreconditionFacade.save(condition);
					}
				} else {
					if (TYxPreconditionConfigDTO.CONDITION_TYPE_LOGIN.equals(config
							.getConditionType()))
						continue;
					if (TYxPreconditionConfigDTO.CONDITION_TYPE_FILETARGET
							.equals(config.getConditionType())) {
						String act = request
								.getParameter("filetargetAct");
						// filetargetAct decides the target list. "up" or "reup" replaces the list
						// from the file and saves a marker row. "remain" saves the marker and
						// keeps the stored users. "delete" removes the users and saves no marker.
						// A null or other value does neither, so the activity ends without a
						// filetarget row.
						if (act != null)
							if (("up".equals(act))
									|| ("reup".equals(act.trim()))) {
								handleUpfile(precondition.getFileTarget(), 0,
										acId);
								TYxAcPreconditionDTO condition = new TYxAcPreconditionDTO();
								condition.setGroup(root);
								condition
										.setCondType(TYxPreconditionConfigDTO.CONDITION_TYPE_FILETARGET);
								myYxAcPreconditionFacade.save(condition);
							} else if ("remain".equals(act)) {
								TYxAcPreconditionDTO condition = new TYxAcPreconditionDTO();
								condition.setGroup(root);
								condition
										.setCondType(TYxPreconditionConfigDTO.CONDITION_TYPE_FILETARGET);
								myYxAcPreconditionFacade.save(condition);
							} else if ("delete".equals(act))
								myYxActivityUserTargetFacade.deleteAllAcUsers(acId);
					} else if (TYxPreconditionConfigDTO.CONDITION_TYPE_FILEBLACKLIST
							.equals(config.getConditionType())) {
						String act = request
								.getParameter("fileblacklistAct");
						if (act != null)
							if (("up".equals(act))
									|| ("reup".equals(act))) {
								handleUpfile(precondition
										.getFileBlackList(), 2, acId);
								TYxAcPreconditionDTO condition = new TYxAcPreconditionDTO();
								condition.setGroup(root);
								condition
										.setCondType(TYxPreconditionConfigDTO.CONDITION_TYPE_FILEBLACKLIST);
								myYxAcPreconditionFacade.save(condition);
							} else if ("remain".equals(act)) {
								TYxAcPreconditionDTO condition = new TYxAcPreconditionDTO();
								condition.setGroup(root);
								condition
										.setCondType(TYxPreconditionConfigDTO.CONDITION_TYPE_FILEBLACKLIST);
								myYxAcPreconditionFacade.save(condition);
							} else if ("append".equals(act)) {
								this.handleAppendfile(
										precondition.getFileBlackList(), 2, acId);
								TYxAcPreconditionDTO condition = new TYxAcPreconditionDTO();
								condition.setGroup(root);
								condition
										.setCondType(TYxPreconditionConfigDTO.CONDITION_TYPE_FILEBLACKLIST);
								this.myYxAcPreconditionFacade.save(condition);
							} else if ("delete".equals(act)) {
								myYxActivityUserBlacklistFacade
										.deleteAllAcUsers(acId);
							} else if ("".equals(act)) {
								String clearblacklist = request
										.getParameter("clearblacklist");
								log.info("clearblacklist=" + clearblacklist);
								if ("yes".equals(clearblacklist))
									myYxActivityUserBlacklistFacade
											.deleteByAcId(acId);
							}
					} else {
						// Config types other than condition, login, filetarget, fileblacklist and
						// postcondition are skipped.
						if (!TYxPreconditionConfigDTO.CONDITION_TYPE_POSTCONDITION
								.equals(config.getConditionType()))
							continue;
						String compareValue = parseNullAndBlank(request
								.getParameter("compareValue_"
										+ config.getCondCode() + "_" + tag));
						// Postconditions keep only a value, with no compare type, and are skipped
						// when the value is blank after trimming.
						if (!"".equals(compareValue)) {
							TYxAcPreconditionDTO condition = new TYxAcPreconditionDTO();
							condition.setGroup(root);
							condition.setCondType("postcondition");
							condition.setCondCode(config.getCondCode());
							condition.setCompareValue(compareValue);
							this.myYxAcPreconditionFacade.save(condition);
						}
					}
				}
			// 领取次数设置
			String frequency = request.getParameter("acfrequency");
			// The frequency mode itself is stored as the compare type. A count from limitedcount
			// is attached for any mode other than "unlimited".
			if ((frequency != null) && !"".equals(frequency)) {
				TYxAcPreconditionDTO frequencyCond = new TYxAcPreconditionDTO();
				frequencyCond.setGroup(root);
				frequencyCond.setCondType("frequency");
				frequencyCond.setCompareType(frequency);
				if (!"unlimited".equals(frequency)) {
					frequencyCond.setCompareValue(request
							.getParameter("limitedcount"));
				}
				this.myYxAcPreconditionFacade.save(frequencyCond);
			}

			String actType = request.getParameter("actType");
			// "prev" returns to the activity editor. "next" goes to the activity list only when
			// acType is sent; without it the editor reloads with a failure message even though the
			// rows were already saved.
			if ("prev".equals(actType)) {
				request.setAttribute("acId", acId);
				return mapping.findForward("acedit");
			}
			if ("next".equals(actType)) {
				String _acType = request.getParameter("acType");
				if ((_acType != null) && !"".equals(_acType)) {
					request.setAttribute("acId", acId);
					request.setAttribute("acType", _acType);
					return mapping.findForward("aclist");
				}
				request.setAttribute("msg", "保存设置条件失败!");
				return beforeYxAcPreconditions(mapping, form, request, response);
			}
			request.setAttribute("msg", "保存设置条件成功！");
			return beforeYxAcPreconditions(mapping, form, request, response);
		} catch (Exception ex) {
			request.setAttribute("msg", "保存设置条件失败！");
			log.error("保存设置条件失败！", ex);
		}
		return beforeYxAcPreconditions(mapping, form, request, response);
	}

	public ActionForward jumptoAcList(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		return mapping.findForward("aclist");
	}

	public ActionForward beforeQueryYxAcPrecondition(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		return null;
	}

	public ActionForward queryYxAcPrecondition(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		final String tableId = "YxAcPreconditionExList";
		ILimitUtil limitUtil = new ExLimitUtil();
		// The list query and its paging state come from ExLimitUtil for the table id
		// YxAcPreconditionExList, and setLimitInfo stores the paging state back for the list page.
		LimitInfo limit = limitUtil.getLimitInfo(request, tableId, 10);
		List list = this.myYxAcPreconditionFacade.list(limit);
		limitUtil.setLimitInfo(request, limit);
		request.setAttribute("list", list);
		return mapping.findForward("list");
	}

	public ActionForward beforeAddYxAcPrecondition(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		return mapping.findForward("add");
	}

	public ActionForward addYxAcPrecondition(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// The form bean itself is saved as the new row.
		this.myYxAcPreconditionFacade.save((TYxAcPreconditionDTO) form);
		CommonMapping mping = new CommonMapping("保存成功!",
				getRealUri(mapping, "queryYxAcPrecondition"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward beforeEditYxAcPrecondition(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		TYxAcPreconditionDTO m = (TYxAcPreconditionDTO) this.myYxAcPreconditionFacade
				.get(id);
		// The id is kept as an action attribute so that editYxAcPrecondition can take it from
		// there, not from the submitted form.
		setActionAttribute(request, "beforeEditYxAcPrecondition.id", id);
		request.setAttribute("m", m);
		return mapping.findForward("edit");
	}

	public ActionForward editYxAcPrecondition(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		TYxAcPreconditionDTO dto = (TYxAcPreconditionDTO) form;
		// The id comes from the attribute set by beforeEditYxAcPrecondition, so the update targets
		// the row that was opened for editing.
		dto.setId((String) getActionAttribute(request,
				"beforeEditYxAcPrecondition.id"));
		this.myYxAcPreconditionFacade.update(dto);
		CommonMapping mping = new CommonMapping("更新成功!",
				getRealUri(mapping, "queryYxAcPrecondition"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	public ActionForward detailYxAcPrecondition(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String id = request.getParameter("id");
		Validate.notBlank(id, "common", "errorparameter");
		request.setAttribute("m", this.myYxAcPreconditionFacade.get(id));
		return mapping.findForward("view");
	}

	public ActionForward beforeDeleteYxAcPrecondition(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String ids = request.getParameter("ids");
		Validate.notBlank(ids, "common", "errorparameter");
		List list = this.myYxAcPreconditionFacade.listByIds(ids);
		// The chosen ids are kept for the confirm step; deleteYxAcPrecondition falls back to the
		// ids parameter when the attribute is missing or empty.
		setActionAttribute(request, "beforeDeleteYxAcPrecondition.ids", ids);
		request.setAttribute("list", list);
		return mapping.findForward("deleteConfirm");
	}

	public ActionForward deleteYxAcPrecondition(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String _ids = (String) getActionAttribute(request,
				"beforeDeleteYxAcPrecondition.ids");
		if ((_ids == null) || ("".equals(_ids))) {
			_ids = request.getParameter("ids");
		}
		Validate.notBlank(_ids, "common", "errorparameter");
		this.myYxAcPreconditionFacade.delete(_ids);
		CommonMapping mping = new CommonMapping("删除成功!",
				getRealUri(mapping, "queryYxAcPrecondition"), "ALERT");
		request.setAttribute("mping", mping);
		return mapping.findForward("commonMapping");
	}

	/**
	 * 本地准入条件配置页面初始化
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward beforeConfigActivityCondsLocal(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Prepares the flat local editor. It publishes the configs for the activity type keyed by
		// condCode, their option lists keyed by config id, fatherIds, and the saved rows with
		// sbCondCodes as a comma-delimited index of what is already set.
		String acId = request.getParameter("acId");
		Validate.notBlank(acId, "common", "errorparameter");
		String acType = "";
		TYxActivityDTO acdto = myYxActivityFacade.get(acId);
		if (!DatePaltUtil.StringVerify(acdto)) {
			acType = acdto.getTbTYxActivityTypeDTO().getAcTypeCode();
		}
		acType = (acType == null) || ("".equals(acType)) ? "allactive" : acType;

		LimitInfo configlimit = new LimitInfo();
		configlimit.setSortProperty("serialnum,Z.id");
		configlimit.setSortType("asc");
		List<TYxPreconditionConfigDTO> allConfigList = this.myYxPreconditionConfigFacade
				.list(configlimit);
		Map<String, TYxPreconditionConfigDTO> mapConfig = new HashMap();
		Map<String, List> mapConfigOption = new HashMap();

		StringBuffer sbFather = new StringBuffer().append(",");
		for (int i = 0; i < allConfigList.size(); i++) {
			TYxPreconditionConfigDTO config = (TYxPreconditionConfigDTO) allConfigList
					.get(i);

			// Configs not meant for this activity type are dropped before they reach mapConfig or
			// the option map.
			if ((!config.getAcType().contains("allactive"))
					&& (!config.getAcType().contains(acType))) {
				continue;
			}
			mapConfig.put(config.getCondCode(), config);
			// Option lists are kept whole per config id here, as the parsed content entries,
			// rather than flattened into value-to-key pairs. Parse errors are swallowed.
			if ((config.getShowType() != null)
					&& ("radio,multi,select".contains(config.getShowType()))) {
				try {
					JSONObject jsonObject = JSONObject.fromObject(config
							.getCondOptions());
					JSONArray jsonArray = jsonObject.getJSONArray("content");
					List<Map> options = new ArrayList();
					for (int j = 0; j < jsonArray.size(); j++) {
						Map map = (Map) jsonArray.get(j);
						options.add(map);
					}

					mapConfigOption.put(config.getId(), options);
				} catch (Exception e) {
				}

			}

			if ((config.getFather() == null)
					|| (config.getFather().getId() == null))
				continue;
			sbFather.append(config.getFather().getId()).append(",");
		}

		request.setAttribute("mapConfig", mapConfig);
		request.setAttribute("mapConfigOption", mapConfigOption);
		request.setAttribute("fatherIds", sbFather.toString());
		request.setAttribute("level", request.getParameter("level"));
		request.setAttribute("index", request.getParameter("index"));

		LimitInfo condlimit = new LimitInfo();
		condlimit.addFilterProperty(HqlProperty.getEq("group.acId", acId));
		condlimit.setSortProperty("group.id,Z.id,Z.condType");
		condlimit.setSortType("asc");
		List<TYxAcPreconditionDTO> condList = this.myYxAcPreconditionFacade
				.list(condlimit);
		Map<String, TYxAcPreconditionDTO> condMap = new HashMap();
		// sbCondCodes lists saved codes between commas, such as ",age,s_filetarget,s_frequency,".
		// Condition rows add their condCode, and file and frequency rows add "s_" plus their type.
		StringBuffer sbCondCodes = new StringBuffer(",");
		for (int i = 0; i < condList.size(); i++) {
			TYxAcPreconditionDTO condition = (TYxAcPreconditionDTO) condList
					.get(i);
			String condCode = condition.getCondCode();
			// Rows are keyed by condCode alone, since this editor writes everything into a single
			// root group.
			if (condition.getCondType().trim().equals("condition")) {
				condMap.put(condition.getCondCode(), condition);
				sbCondCodes.append(condition.getCondCode()).append(",");
			} else if (condition.getCondType().trim().equals("filetarget")) {
				YxActivityUserTargetFacade myYxActivityUserTargetFacade = (YxActivityUserTargetFacade) getBeanContext()
						.getBean("myYxActivityUserTargetFacade");
				// File list rows publish only the stored user count under their own attribute. The
				// row itself does not go into condMap.
				request.setAttribute("filetargetsize",
						myYxActivityUserTargetFacade.listSize(acId));
				sbCondCodes.append("s_" + condition.getCondType()).append(",");
			} else if (condition.getCondType().trim().equals("filelimitedid")) {
				YxActivityUserLimitedFacade myYxActivityUserLimitedFacade = (YxActivityUserLimitedFacade) getBeanContext()
						.getBean("myYxActivityUserLimitedFacade");
				request.setAttribute("filelimitedidsize",
						myYxActivityUserLimitedFacade.listSize(acId));
				sbCondCodes.append("s_" + condition.getCondType()).append(",");
			} else if (condition.getCondType().trim().equals("fileblacklist")) {
				YxActivityUserBlacklistFacade myYxActivityUserBlacklistFacade = (YxActivityUserBlacklistFacade) getBeanContext()
						.getBean("myYxActivityUserBlacklistFacade");
				request.setAttribute("fileblacklistsize",
						myYxActivityUserBlacklistFacade.listSizeByAcId(acId));
				sbCondCodes.append("s_" + condition.getCondType()).append(",");
			} else if (condition.getCondType().trim().equals("frequency")) {
				condMap.put("s_" + condition.getCondType(), condition);
				sbCondCodes.append("s_" + condition.getCondType()).append(",");
			}
		}

		request.setAttribute("condMap", condMap);
		request.setAttribute("condCodes", sbCondCodes.toString());
		return mapping.findForward("editaccondlocal");
	}

	/**
	 * 保存本地准入条件配置
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward configActivityCondsLocal(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Saves the local editor. Uploads are checked first, old rows and groups are deleted, then
		// each selection in precondSelection is saved under one root. Frequency follows, and
		// finally any file list that is flagged for deletion and not selected is cleared.
		TYxAcPreconditionDTO precondition = (TYxAcPreconditionDTO) form;
		String acId = request.getParameter("acId");
		Validate.notBlank(acId, "common", "errorparameter");
		String tag = "0_0";
		try {
			// String.valueOf turns a missing parameter into "null", so an absent NeedUp flag
			// simply means no file check.
			checkUpfileType(precondition.getFileTarget(), "y".equals(String.valueOf(request.getParameter("fileTargetNeedUp")).trim()));
			checkUpfileType(precondition.getFileLimitedID(), "y".equals(String.valueOf(request.getParameter("fileLimitedIDNeedUp")).trim()));
			checkUpfileType(precondition.getFileBlackList(), "y".equals(String.valueOf(request.getParameter("fileBlackListNeedUp")).trim()));
			myYxAcPreconditionFacade.deleteAllAcConditions(acId);
			myYxAcConditionGroupFacade.deleteAllAcGroups(acId);
			// The NeedDelete flags ask for a list's users to be removed. Choosing that list in
			// precondSelection clears the flag, so a selected list is never deleted at the end.
			boolean fileTargetNeedDelete = false;
			if ((request.getParameter("fileTargetNeedDelete") != null)
					&& (request.getParameter("fileTargetNeedDelete").trim()
							.equals("y")))
				fileTargetNeedDelete = true;

			boolean fileLimitedIDNeedDelete = false;
			if ((request.getParameter("fileLimitedIDNeedDelete") != null)
					&& (request.getParameter("fileLimitedIDNeedDelete").trim()
							.equals("y"))) {
				fileLimitedIDNeedDelete = true;
			}
			boolean fileBlackListNeedDelete = false;
			if ((request.getParameter("fileBlackListNeedDelete") != null)
					&& (request.getParameter("fileBlackListNeedDelete").trim()
							.equals("y"))) {
				fileBlackListNeedDelete = true;
			}
			// root starts null and is created by saveCondition on the first save. Every later save
			// reuses the returned root, so all rows share one group.
			TYxAcConditionGroupDTO root = null;
			String[] precondSelection = request
					.getParameterValues("precondSelection");
			if ((precondSelection != null) && (precondSelection.length > 0)) {
				for (String selection : precondSelection)
					if (selection.trim().equals("filetarget")) {
						fileTargetNeedDelete = false;
						// A list is replaced from its file only when its NeedUp flag is "y".
						// Otherwise the stored users stay and only the marker row is written. File
						// types 0, 1 and 2 select the target, limited and blacklist tables.
						if ((request.getParameter("fileTargetNeedUp") != null)
								&& (request.getParameter("fileTargetNeedUp")
										.trim().equals("y")))
							handleUpfile(precondition.getFileTarget(), 0, acId);
						root = saveFileCondition("filetarget", acId, root);
					} else if (selection.trim().equals("filelimitedid")) {
						fileLimitedIDNeedDelete = false;
						if ((request.getParameter("fileLimitedIDNeedUp") != null)
								&& (request.getParameter("fileLimitedIDNeedUp")
										.trim().equals("y")))
							handleUpfile(precondition.getFileLimitedID(), 1, acId);
						root = saveFileCondition("filelimitedid", acId, root);
					} else if (selection.trim().equals("fileblacklist")) {
						fileBlackListNeedDelete = false;
						if ((request.getParameter("fileBlackListNeedUp") != null)
								&& (request.getParameter("fileBlackListNeedUp")
										.trim().equals("y")))
							handleUpfile(precondition.getFileBlackList(), 2, acId);
						root = saveFileCondition("fileblacklist", acId, root);
					} else if (selection.trim().equals("khsx")) {
						// khsx_checkvalues is a comma list of codes and must be present when khsx
						// is selected. For each code, its _inputtype decides where the value comes
						// from. For example, code a with compareValue_a_0_0_inputtype "sel" reads
						// compareValue_a_0_0_sel; any other non-blank type reads
						// compareValue_a_0_0_input. All of these use a full-width greater-or-equal
						// compare type.
						String[] khsx_checkvalues = request.getParameter(
								"khsx_checkvalues").split(",");
						for (String checkValue : khsx_checkvalues) {
							String rwsc = request.getParameter("compareValue_"
									+ checkValue + "_" + tag + "_inputtype");
							if ((rwsc == null) || (rwsc.trim().equals(""))) {
								continue;
							}
							TYxAcPreconditionDTO condition = new TYxAcPreconditionDTO();
							condition.setCompareType("＞＝");
							if (rwsc.equals("sel"))
								condition.setCompareValue(request
										.getParameter("compareValue_"
												+ checkValue + "_" + tag
												+ "_sel"));
							else {
								condition.setCompareValue(request
										.getParameter("compareValue_"
												+ checkValue + "_" + tag
												+ "_input"));
							}
							condition.setCondCode(checkValue);
							condition.setCondType("condition");
							root = saveCondition(condition, acId, root);
						}
						String khsx_condselection = request
								.getParameter("khsx_condselection");
						if ((khsx_condselection != null)
								&& (!khsx_condselection.trim().equals(""))) {
							TYxAcPreconditionDTO condition = new TYxAcPreconditionDTO();
							condition.setCompareType("＞＝");
							condition
									.setCompareValue(request
											.getParameter("compareValue_"
													+ khsx_condselection + "_"
													+ tag));
							condition.setCondCode(khsx_condselection);
							condition.setCondType("condition");
							root = saveCondition(condition, acId, root);
						}
						String khsx_multiselection = request
								.getParameter("khsx_multiselection");
						// A missing khsx_multiselection builds the name "compareValue_null_0_0",
						// which normally has no values, so nothing is saved.
						String[] compareValues = request
								.getParameterValues("compareValue_"
										+ khsx_multiselection + "_" + tag);
						if ((compareValues != null) && (compareValues.length > 0)) {
							TYxAcPreconditionDTO condition = new TYxAcPreconditionDTO();
							condition.setCompareType(request
									.getParameter("compareType_"
											+ khsx_multiselection + "_" + tag));
							condition.setCompareValue(StringUtil
									.assembleArrayToString(compareValues, ","));
							condition.setCondCode(khsx_multiselection);
							condition.setCondType("condition");
							root = saveCondition(condition, acId, root);
						}
						String khsx_conds = request.getParameter("khsx_conds");
						if ((khsx_conds != null)
								&& (!khsx_conds.trim().equals(""))) {
							for (String khsx_cond : khsx_conds.split(",")) {
								String compareType = request
										.getParameter("compareType_"
												+ khsx_cond + "_" + tag);
								if ((compareType == null)
										|| (compareType.trim().equals("")))
									continue;
								TYxAcPreconditionDTO condition = new TYxAcPreconditionDTO();
								condition
										.setCompareType(request
												.getParameter("compareType_"
														+ khsx_cond + "_" + tag));
								condition
										.setCompareValue(request
												.getParameter("compareValue_"
														+ khsx_cond + "_" + tag));
								condition.setCondCode(khsx_cond);
								condition.setCondType("condition");
								root = saveCondition(condition, acId, root);
							}
						}

						String yue_compareType = request
								.getParameter("compareType_yue_" + tag);
						if ((yue_compareType == null)
								|| (yue_compareType.trim().equals(""))
								|| (yue_compareType.trim().equals("unlimited"))) {
							// This continue moves to the next selection. Since yue is the last
							// step of the khsx branch, it only skips saving yue when its compare
							// type is blank or "unlimited".
							continue;
						}
						TYxAcPreconditionDTO condition = new TYxAcPreconditionDTO();
						condition.setCompareType(yue_compareType);
						condition.setCompareValue(request
								.getParameter("compareValue_yue_" + tag));
						condition.setCondCode("yue");
						condition.setCondType("condition");
						root = saveCondition(condition, acId, root);
					} else {
						// Any other selection is read as a comma list of codes. Each code with
						// submitted values is saved as an "in" condition with its values joined by
						// commas; codes without values are skipped.
						String[] condCodes = selection.split(",");
						for (String condCode : condCodes) {
							String[] compareValues = request
									.getParameterValues("compareValue_"
											+ condCode + "_" + tag);
							if ((compareValues == null)
									|| (compareValues.length <= 0))
								continue;
							TYxAcPreconditionDTO condition = new TYxAcPreconditionDTO();
							condition.setCompareType("in");
							condition.setCompareValue(StringUtil
									.assembleArrayToString(compareValues, ","));
							condition.setCondCode(condCode);
							condition.setCondType("condition");
							root = saveCondition(condition, acId, root);
						}
					}
			}
			// A frequency row is always written, so a root group always exists after a save. A
			// missing acfrequency throws at trim and ends in the catch. The count is attached only
			// for "limited".
			TYxAcPreconditionDTO condition = new TYxAcPreconditionDTO();
			condition.setCondType("frequency");
			String frequency = request
					.getParameter("acfrequency");
			condition.setCompareType(frequency);
			if (frequency.trim().equals("limited")) {
				condition.setCompareValue(request
						.getParameter("limitedcount"));
			}
			root = saveCondition(condition, acId, root);

			// Lists are deleted only after the conditions are written, and only when no selection
			// kept them.
			if (fileTargetNeedDelete) {
				YxActivityUserTargetFacade myYxActivityUserTargetFacade = (YxActivityUserTargetFacade) getBeanContext()
						.getBean("myYxActivityUserTargetFacade");
				myYxActivityUserTargetFacade.deleteAllAcUsers(acId);
			}
			if (fileLimitedIDNeedDelete) {
				YxActivityUserLimitedFacade myYxActivityUserLimitedFacade = (YxActivityUserLimitedFacade) getBeanContext()
						.getBean("myYxActivityUserLimitedFacade");
				myYxActivityUserLimitedFacade.deleteAllAcUsers(acId);
			}
			if (fileBlackListNeedDelete) {
				YxActivityUserBlacklistFacade myYxActivityUserBlacklistFacade = (YxActivityUserBlacklistFacade) getBeanContext()
						.getBean("myYxActivityUserBlacklistFacade");
				myYxActivityUserBlacklistFacade.deleteAllAcUsers(acId);
			}
			// actType is required here: "prev" and "next" leave the page, and any other value
			// reloads the local editor with a success message.
			String actType = request.getParameter("actType").trim();
			if (actType.equals("prev")) {
				request.setAttribute("acId", acId);
				return mapping.findForward("acedit");
			}
			if (actType.equals("next")) {
				request.setAttribute("acId", acId);
				return mapping.findForward("aclist");
			}
			request.setAttribute("msg", "保存设置条件成功！");
			return beforeConfigActivityCondsLocal(mapping, form, request,
					response);
		} catch (Exception ex) {
			request.setAttribute("msg", "保存设置条件失败！");
			log.error("保存设置条件失败！", ex);
		}
		return beforeConfigActivityCondsLocal(mapping, form, request, response);
	}

	private TYxAcConditionGroupDTO saveCondition(
			TYxAcPreconditionDTO condition, String acId,
			TYxAcConditionGroupDTO root) throws Exception {
		// Creates the level-0 AND root on first use and saves it before the condition, so the
		// condition can reference a stored group. The root is returned for the caller to pass to
		// the next call.
		if (root == null) {
			root = new TYxAcConditionGroupDTO();
			root.setGroupLevel("0");
			root.setRelation("and");
			root.setAcId(acId);
			this.myYxAcConditionGroupFacade.save(root);
		}
		condition.setGroup(root);
		this.myYxAcPreconditionFacade.save(condition);
		return root;
	}

	private TYxAcConditionGroupDTO saveFileCondition(String filetype,
			String acId, TYxAcConditionGroupDTO root) throws Exception {
		// File list selections are stored as bare marker rows whose cond type names the list, with
		// no code or values.
		TYxAcPreconditionDTO condition = new TYxAcPreconditionDTO();
		condition.setCondType(filetype);
		return saveCondition(condition, acId, root);
	}

	// The suffix test of a list that is going to be uploaded: txt, xls or xlsx.
	private void checkUpfileType(FormFile formFile, boolean up) throws Exception {
		// A null file or an empty name passes, as does any file when up is false. Otherwise the
		// text after the last dot must be exactly txt, xls or xlsx, case-sensitive. "a.b.xls"
		// passes, while "list.TXT" and a name with no dot fail with an exception.
		String filename = formFile == null ? null : formFile.getFileName();
		if (up && (filename != null) && (!"".equals(filename))) {
			String suffix = filename.substring(filename.lastIndexOf(".") + 1);
			if (!("txt".equals(suffix)) && !("xlsx".equals(suffix)) && !("xls".equals(suffix))) {
				throw new Exception("文件类型不匹配，必须上传txt或excel文档。");
			}
		}
	}

	private int handleUpfile(FormFile formFile, int filetype, String acId)
			throws Exception {
		// Replaces one user list from an uploaded file and returns the number of parsed rows; the
		// callers ignore the count. An empty file name returns 0 and leaves the stored list
		// untouched. formFile itself must not be null.
		String filename = formFile.getFileName();
		if ((filename != null) && (!"".equals(filename))) {
			int pointIndex = filename.lastIndexOf(".");
			String suffix = filename.substring(pointIndex + 1, filename
					.length());
			// The suffix has passed this check, so one of the two parsers below always runs and
			// list is set before list.size() is read.
			checkUpfileType(formFile, true);
			List<Map> list = null;
			// The file is stored first and parsed from the returned path. The filetype number is
			// passed as text.
			String filePath = PreconditionFileTool.fileUp(formFile,
					filetype + "");

			long begin = System.currentTimeMillis();
			if ("txt".equals(suffix)) {
				list = PreconditionFileTool.txtFileAnalysis(filePath);
			} else if (("xlsx".equals(suffix)) || ("xls".equals(suffix))) {
				list = PreconditionFileTool.excelFileAnalysis(filePath);
			}
			log.info("读文件费时：" + (System.currentTimeMillis() - begin));
			// 0 replaces the target users, 1 the limited users and 2 the blacklist; any other
			// value stores nothing but still returns the row count.
			switch (filetype) {
			case 0:
				saveTargetUser(list, acId);
				break;
			case 1:
				saveLimitedUser(list, acId);
				break;
			case 2:
				saveBlacklistUser(list, acId);
				break;
			default:
			}

			return list.size();
		}
		return 0;
	}

	private void saveTargetUser(List<Map> itemList, String acId)
			throws Exception {
		long begin = System.currentTimeMillis();
		// The activity's target users are deleted before the batch insert, so the file becomes the
		// complete list. If parsing yields no rows, the list ends empty.
		myYxActivityUserTargetFacade.deleteAllAcUsers(acId);
		log.info("删除数据 cost:" + (System.currentTimeMillis() - begin));
		TYxActivityUserTargetDTO dto;
		List<TYxActivityUserTargetDTO> dtos = new ArrayList();
		for (Map map : itemList) {
			dto = new TYxActivityUserTargetDTO();
			dto.setAcId(acId);
			dto.setIsInCommon("n");
			// Each parsed row is a map keyed by Integer column. Column 0 is the user id and column
			// 1 goes to strExtend1; a missing cell is stored as "".
			dto.setUserId(map.get(Integer.valueOf(0)) == null ? "" : map.get(
					Integer.valueOf(0)).toString());
			dto.setStrExtend1(map.get(Integer.valueOf(1)) == null ? "" : map
					.get(Integer.valueOf(1)).toString());
			dtos.add(dto);
		}
		this.myYxActivityUserTargetFacade.batchSave(dtos);
	}

	private int handleAppendfile(FormFile formFile, int filetype, String acId)
			throws Exception {
		// Same as handleUpfile, but rows are added to the stored list without removing anything
		// first. Uploading the same file twice stores its users twice unless the facade prevents
		// it.
		String filename = formFile.getFileName();
		if ((filename != null) && (!"".equals(filename))) {
			int pointIndex = filename.lastIndexOf(".");
			String suffix = filename.substring(pointIndex + 1, filename
					.length());
			checkUpfileType(formFile, true);
			List<Map> list = null;
			String filePath = PreconditionFileTool.fileUp(formFile,
					filetype + "");
			if ("txt".equals(suffix))
				list = PreconditionFileTool.txtFileAnalysis(filePath);
			else if (("xlsx".equals(suffix)) || ("xls".equals(suffix))) {
				list = PreconditionFileTool.excelFileAnalysis(filePath);
			}
			switch (filetype) {
			case 0:
				appendTargetUser(list, acId);
				break;
			case 1:
				appendLimitedUser(list, acId);
				break;
			case 2:
				appendBlacklistUser(list, acId);
			}

			return list.size();
		}
		return 0;
	}

	private void appendTargetUser(List<Map> itemList, String acId)
			throws Exception {
		TYxActivityUserTargetDTO dto;
		List<TYxActivityUserTargetDTO> dtos = new ArrayList();
		for (Map map : itemList) {
			dto = new TYxActivityUserTargetDTO();
			dto.setAcId(acId);
			dto.setIsInCommon("n");
			dto.setUserId(map.get(Integer.valueOf(0)) == null ? "" : map.get(
					Integer.valueOf(0)).toString());
			dto.setStrExtend1(map.get(Integer.valueOf(1)) == null ? "" : map
					.get(Integer.valueOf(1)).toString());
			dtos.add(dto);
		}
		this.myYxActivityUserTargetFacade.batchSave(dtos);
	}

	private void saveLimitedUser(List<Map> itemList, String acId)
			throws Exception {
		this.myYxActivityUserLimitedFacade.deleteAllAcUsers(acId);
		TYxActivityUserLimitedDTO dto;
		List<TYxActivityUserLimitedDTO> dtos = new ArrayList();
		for (Map map : itemList) {
			dto = new TYxActivityUserLimitedDTO();
			dto.setAcId(acId);
			dto.setIsInCommon("n");
			dto.setUserId(map.get(Integer.valueOf(0)) == null ? "" : map.get(
					Integer.valueOf(0)).toString());
			dto.setStrExtend1(map.get(Integer.valueOf(1)) == null ? "" : map
					.get(Integer.valueOf(1)).toString());
			dtos.add(dto);
		}
		this.myYxActivityUserLimitedFacade.batchSave(dtos);
	}

	private void appendLimitedUser(List<Map> itemList, String acId)
			throws Exception {
		TYxActivityUserLimitedDTO dto;
		List<TYxActivityUserLimitedDTO> dtos = new ArrayList();
		for (Map map : itemList) {
			dto = new TYxActivityUserLimitedDTO();
			dto.setAcId(acId);
			dto.setIsInCommon("n");
			dto.setUserId(map.get(Integer.valueOf(0)) == null ? "" : map.get(
					Integer.valueOf(0)).toString());
			dto.setStrExtend1(map.get(Integer.valueOf(1)) == null ? "" : map
					.get(Integer.valueOf(1)).toString());
			dtos.add(dto);
		}
		this.myYxActivityUserLimitedFacade.batchSave(dtos);
	}

	private void saveBlacklistUser(List<Map> itemList, String acId)
			throws Exception {
		// The blacklist is cleared with deleteByAcId, not deleteAllAcUsers, before the new rows go
		// in.
		this.myYxActivityUserBlacklistFacade.deleteByAcId(acId);
		TYxActivityUserBlacklistDTO dto;
		List<TYxActivityUserBlacklistDTO> dtos = new ArrayList();
		for (Map map : itemList) {
			dto = new TYxActivityUserBlacklistDTO();
			dto.setAcId(acId);
			dto.setIsInCommon("n");
			dto.setUserId(map.get(Integer.valueOf(0)) == null ? "" : map.get(
					Integer.valueOf(0)).toString());
			dto.setStrExtend1(map.get(Integer.valueOf(1)) == null ? "" : map
					.get(Integer.valueOf(1)).toString());
			dtos.add(dto);
		}
		this.myYxActivityUserBlacklistFacade.batchSave(dtos);
	}

	private void appendBlacklistUser(List<Map> itemList, String acId)
			throws Exception {
		TYxActivityUserBlacklistDTO dto;
		List<TYxActivityUserBlacklistDTO> dtos = new ArrayList();
		for (Map map : itemList) {
			dto = new TYxActivityUserBlacklistDTO();
			dto.setAcId(acId);
			dto.setIsInCommon("n");
			dto.setUserId(map.get(Integer.valueOf(0)) == null ? "" : map.get(
					Integer.valueOf(0)).toString());
			dto.setStrExtend1(map.get(Integer.valueOf(1)) == null ? "" : map
					.get(Integer.valueOf(1)).toString());
			dtos.add(dto);
		}
		this.myYxActivityUserBlacklistFacade.batchSave(dtos);
	}

	public void init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Every facade is looked up by bean name, and each name must match a bean in the context.
		// Some handlers also look up three of these facades again by the same names.
		this.myYxAcPreconditionFacade = ((YxAcPreconditionFacade) getBeanContext()
				.getBean("myYxAcPreconditionFacade"));
		this.myYxPreconditionConfigFacade = ((YxPreconditionConfigFacade) getBeanContext()
				.getBean("myYxPreconditionConfigFacade"));
		this.myYxAcConditionGroupFacade = ((YxAcConditionGroupFacade) getBeanContext()
				.getBean("myYxAcConditionGroupFacade"));
		this.myYxActivityFacade = ((YxActivityFacade) getBeanContext().getBean(
				"myYxActivityFacade"));
		this.myYxActivityUserTargetFacade = ((YxActivityUserTargetFacade) getBeanContext()
				.getBean("myYxActivityUserTargetFacade"));
		this.myYxActivityUserLimitedFacade = ((YxActivityUserLimitedFacade) getBeanContext()
				.getBean("myYxActivityUserLimitedFacade"));
		this.myYxActivityUserBlacklistFacade = ((YxActivityUserBlacklistFacade) getBeanContext()
				.getBean("myYxActivityUserBlacklistFacade"));
		this.myYxPreconditionPurviewFacade = ((YxPreconditionPurviewFacade) getBeanContext()
				.getBean("myYxPreconditionPurviewFacade"));
	}

	private String parseNullAndBlank(String sIn) {
		// Null becomes "" and other values are trimmed, so " 5 " gives "5" and a blank input
		// counts as empty.
		return sIn == null ? "" : sIn.trim();
	}

}
