/*
 * Exposes activity operations by handing each call to an injected YxActivityBPO, which must be set
 * through setMyYxActivityBPO before any other method runs. The class has logic of its own in two
 * places. dtoFilterProperty turns the non-empty fields of a search TYxActivityDTO into filters on
 * a caller's LimitInfo. The three export methods flatten activity DTOs into maps keyed by property
 * name and pass them, with an ordered header map, to ExcelBean.exportExcel. StringVerify, the
 * null-or-empty test, decides which search fields become filters.
 */
package com.melrolix.marketplat.base.base.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.bpo.YxActivityBPO;
import com.melrolix.marketplat.base.common.AreaCodeUtil;
import com.melrolix.marketplat.base.common.DatePaltUtil;
import com.melrolix.marketplat.base.common.StateTypeEnum;
import com.melrolix.marketplat.base.dto.ActivityAndPlatDTO;
import com.melrolix.marketplat.base.dto.TYxAcPlatformDTO;
import com.melrolix.marketplat.base.dto.TYxActivityActLogDTO;
import com.melrolix.marketplat.base.dto.TYxActivityApproveinfoDTO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.dto.TYxActivityTypeDTO;
import com.melrolix.marketplat.common.bean.ExcelBean;
import com.melrolix.marketplat.common.util.DateUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.fileupload.FileItem;

public class YxActivityFacade {

	/**
	 * Business object used by every delegating method; it stays null until the setter injects it,
	 * so a call made before then fails with a NullPointerException.
	 */
	private YxActivityBPO myYxActivityBPO;

	public void save(TYxActivityDTO dto) throws AppException {
		myYxActivityBPO.saveTX(dto);
	}

	public void update(TYxActivityDTO dto) throws AppException {
		myYxActivityBPO.updateTX(dto);
	}

	public void saveOrUpdate(TYxActivityDTO dto) throws AppException {
		myYxActivityBPO.saveOrUpdateTX(dto);
	}

	public void delete(String ids) throws AppException {
		myYxActivityBPO.deleteAllUpdateTX(ids);
	}

	public TYxActivityDTO get(String id) throws AppException {
		return myYxActivityBPO.get(id);
	}

	public List list(LimitInfo limit) throws AppException {
		return myYxActivityBPO.list(limit);
	}

	public List listByIds(String ids) throws AppException {
		return myYxActivityBPO.listByIds(ids);
	}
	
	public List listByMap(LimitInfo limit,TYxActivityDTO dto){
		return myYxActivityBPO.listByMap(limit,dto);
	}

	public YxActivityBPO getMyYxActivityBPO() {
		return myYxActivityBPO;
	}

	public void setMyYxActivityBPO(YxActivityBPO myYxActivityBPO) {
		this.myYxActivityBPO = myYxActivityBPO;
	}

	/**
	 * Adds one filter per non-empty search field and returns the same LimitInfo it was given, so
	 * the caller's object is changed in place. Null or empty fields add nothing, and acdto itself
	 * must not be null.
	 */
	public LimitInfo dtoFilterProperty(TYxActivityDTO acdto, LimitInfo limit) throws ParseException {
		if (!StringVerify(acdto.getPlatformId())) {
			LimitInfo platformLimit = new LimitInfo();
			platformLimit.addFilterProperty(HqlProperty.getEq("platformId", acdto.getPlatformId()));
			// Looks up the platform's links first, then matches the returned values against the
			// activity id.
			List _list = myYxActivityBPO.listAcPlatForm(platformLimit);
			// When nothing is found, the list gets one empty string so the IN filter still holds a
			// value. A platform with no links then matches only an activity whose id is the empty
			// string.
			if (_list == null || _list.isEmpty()) {
				_list = new ArrayList<String>();
				_list.add("");
			}
			limit.addFilterProperty(HqlProperty.getIn("id", _list));
		}
		
		if(!StringVerify(acdto.getAcName())){
			// The name is wrapped in % on both sides without trimming, so it matches anywhere
			// inside acName, surrounding spaces included.
			limit.addFilterProperty(HqlProperty.getLike("acName", "%"+acdto.getAcName()+"%"));
		}
		
		if(!StringVerify(acdto.getAcCode())){
			// The code is trimmed before wrapping, so a code of only spaces passes StringVerify,
			// becomes "%%" and matches any code.
			limit.addFilterProperty(HqlProperty.getLike("acCode", "%"+acdto.getAcCode().trim()+"%"));
		}
		
		TYxActivityTypeDTO dto = acdto.getTbTYxActivityTypeDTO();
		// The type DTO is null-checked first, since a search without a type would otherwise throw
		// when reading acTypeCode.
		if(dto != null && !StringVerify(dto.getAcTypeCode())){
			limit.addFilterProperty(HqlProperty.getEq("tbTYxActivityTypeDTO.acTypeCode", acdto.getTbTYxActivityTypeDTO().getAcTypeCode()));
		}
		
		//活动开始结束日期
		if(!StringVerify(acdto.getBeginTime())){
			// The start date, read with the yyyy-MM-dd pattern, is moved one day earlier before it
			// bounds beginTime.
			Date start = DatePaltUtil.AddDay(acdto.getBeginTime(),-1,"yyyy-MM-dd");
			limit.addFilterProperty(HqlProperty.getCompare("beginTime",null,start));
		}
		
		if(!StringVerify(acdto.getEndTime())){
			// The end date is moved one day later before it bounds endTime.
			Date end = DatePaltUtil.AddDay(acdto.getEndTime(),1,"yyyy-MM-dd");
			limit.addFilterProperty(HqlProperty.getCompare("endTime",end,null));
		}
		
		//地市地区权限
		if (AreaCodeUtil.isOpenCodePermit()) {
			limit.addFilterProperty(HqlProperty.getLike("cityCode", acdto.getCityCode()+"%"));
		}

		if(!StringVerify(acdto.getCompanyId())){
			limit.addFilterProperty(HqlProperty.getEq("companyId", acdto.getCompanyId()));
		}
		
		return limit;
	}

	
	/**
	 * 导出未过期还未开始活动 的 效果报表
	 * @param list
	 * @param excelBean
	 */
	public void exportActivityData(List<TYxActivityDTO> list,ExcelBean excelBean) throws Exception{
		// A null list or null ExcelBean ends the call with nothing exported; an empty list still
		// reaches exportExcel with no rows.
		if(list == null || excelBean == null){ return; }
		List<Map> _newList = new ArrayList<Map>();
		// Insertion order fixes the column order, and each key must match a key put into the row
		// maps below.
		LinkedHashMap<String,String> _props = new LinkedHashMap<String,String>();
		_props.put("acName", "活动名称");
		_props.put("acType", "活动类型");
		_props.put("createDate", "添加时间");
		_props.put("state", "活动状态");
		_props.put("lastApproveDate", "审核时间");
		_props.put("beginTime", "生效时间");
		_props.put("endTime", "失效时间");
		TYxActivityDTO _activity = null;
		Map _tmpMap = null;
		String state = null;
		try{
			for(Iterator iterator = list.iterator();iterator.hasNext(); ){		
				_activity = (TYxActivityDTO) iterator.next();
				_tmpMap = new HashMap();		
				_tmpMap.put("acName", _activity.getAcName());			
				// Uses DatePaltUtil's own StringVerify on the type DTO; when it holds, the type
				// column shows "-" instead of a name.
				if(DatePaltUtil.StringVerify(_activity.getTbTYxActivityTypeDTO())){
					_tmpMap.put("acType", "-");
				}else{
					_tmpMap.put("acType",_activity.getTbTYxActivityTypeDTO().getAcTypeName());
				}
				_tmpMap.put("createDate", DateUtil.getFormatYMD(_activity.getCreateDate()));
				state = _activity.getState();
				// A null or empty state, or any state containing "-", exports as blank. Any other
				// state is prefixed with S and looked up, so state "2" is read from StateTypeEnum
				// under "S2".
				if(state == null || "".equals(state) || state.contains("-")){
					state = "";
				}else{
					state = StateTypeEnum.getValue("S"+state);
				}
				_tmpMap.put("state", state);
				_tmpMap.put("lastApproveDate",DateUtil.getFormatYMD(_activity.getLastApproveDate()));
				_tmpMap.put("beginTime", DateUtil.getFormatYMD(_activity.getBeginTime()));
				_tmpMap.put("endTime", DateUtil.getFormatYMD(_activity.getEndTime()));
				_newList.add(_tmpMap);
			}
			// All rows are built before the single export call, so an exception on any row stops
			// the whole export.
			excelBean.exportExcel(_props,_newList);
		}finally{
			_props = null;
			_newList = null;
		}
		
		
	}
	
	/**
	 * 导出已审核接未开始未过期的审核列表 
	 * @param list
	 * @param excelBean
	 */
	
	public void exportActiVerifyData(List<TYxActivityDTO> list,ExcelBean excelBean) throws Exception{
		if(list == null || excelBean == null){ return; }
		List<Map> _newList = new ArrayList<Map>();
		// Same rules as exportActivityData but without the approval-time column, so rows here
		// carry no lastApproveDate.
		LinkedHashMap<String,String> _props = new LinkedHashMap<String,String>();
		_props.put("acName", "活动名称");
		_props.put("acType", "活动类型");
		_props.put("createDate", "添加时间");
		_props.put("state", "活动状态");
		_props.put("beginTime", "生效时间");
		_props.put("endTime", "失效时间");
		TYxActivityDTO _activity = null;
		Map _tmpMap = null;
		String state = null;
		try{
			for(Iterator iterator = list.iterator();iterator.hasNext(); ){		
				_activity = (TYxActivityDTO) iterator.next();
				_tmpMap = new HashMap();		
				_tmpMap.put("acName", _activity.getAcName());			
				// A plain null check picks "-" for a missing type.
				_tmpMap.put("acType",_activity.getTbTYxActivityTypeDTO() == null ? "-" : _activity.getTbTYxActivityTypeDTO().getAcTypeName());
				_tmpMap.put("createDate", DateUtil.getFormatYMD(_activity.getCreateDate()));
				state = _activity.getState();
				if(state == null || "".equals(state) || state.contains("-")){
					state = "";
				}else{
					state = StateTypeEnum.getValue("S"+state);
				}
				_tmpMap.put("state", state);
				_tmpMap.put("beginTime", DateUtil.getFormatYMD(_activity.getBeginTime()));
				_tmpMap.put("endTime", DateUtil.getFormatYMD(_activity.getEndTime()));
				_newList.add(_tmpMap);
			}
			excelBean.exportExcel(_props,_newList);
		}finally{
			_props = null;
			_newList = null;
		}
	}
	
	
	/**
	 * 导出上线接己失效活动  数据效果
	 * @param list
	 * @param excelBean
	 */
	
	public void exportDownActiData(List<TYxActivityDTO> list,ExcelBean excelBean) throws Exception{
		// Builds the same seven columns and row rules as exportActivityData, except that a missing
		// type is detected with a plain null check.
		if(list == null || excelBean == null){ return; }
		List<Map> _newList = new ArrayList<Map>();
		LinkedHashMap<String,String> _props = new LinkedHashMap<String,String>();
		_props.put("acName", "活动名称");
		_props.put("acType", "活动类型");
		_props.put("createDate", "添加时间");
		_props.put("state", "活动状态");
		_props.put("lastApproveDate", "审核时间");
		_props.put("beginTime", "生效时间");
		_props.put("endTime", "失效时间");
		TYxActivityDTO _activity = null;
		Map _tmpMap = null;
		String state = null;
		String acType = null;
		try{
			for(Iterator iterator = list.iterator();iterator.hasNext(); ){		
				_activity = (TYxActivityDTO) iterator.next();
				_tmpMap = new HashMap();		
				_tmpMap.put("acName", _activity.getAcName());			
				_tmpMap.put("acType",_activity.getTbTYxActivityTypeDTO() == null ? "-" : _activity.getTbTYxActivityTypeDTO().getAcTypeName());
				_tmpMap.put("createDate", DateUtil.getFormatYMD(_activity.getCreateDate()));
				state = _activity.getState();
				if(state == null || "".equals(state) || state.contains("-")){
					state = "";
				}else{
					state = StateTypeEnum.getValue("S"+state);
				}
				_tmpMap.put("state", state);
				_tmpMap.put("lastApproveDate",DateUtil.getFormatYMD(_activity.getLastApproveDate()));
				_tmpMap.put("beginTime", DateUtil.getFormatYMD(_activity.getBeginTime()));
				_tmpMap.put("endTime", DateUtil.getFormatYMD(_activity.getEndTime()));
				_newList.add(_tmpMap);
			}
			excelBean.exportExcel(_props,_newList);
		}finally{
			_props = null;
			_newList = null;
		}
		
	}

	/**
	 * True only for null or the exact empty string; a string of spaces counts as a value, and any
	 * non-null non-string object counts as present.
	 */
	public boolean StringVerify(Object value) {
		if ("".equals(value) || value == null)
			return true;
		else
			return false;
	}

	/**
	 * Overload that also passes the request map and uploaded FileItems to the BPO and may throw
	 * any Exception.
	 */
	public void savePlatform(TYxActivityDTO acdto, TYxAcPlatformDTO pfdto, TYxActivityApproveinfoDTO verify,
			String expro, TYxActivityActLogDTO logs,Map request,List<FileItem> otherFiles) throws Exception {
		myYxActivityBPO.saveOrUpdateAndPlatTX(acdto, pfdto, verify, expro, logs,request,otherFiles);
	}

	/**
	 * Same save without request data or extra files.
	 */
	public void savePlatform(TYxActivityDTO acdto, TYxAcPlatformDTO pfdto, TYxActivityApproveinfoDTO verify,
			String expro, TYxActivityActLogDTO logs) throws AppException {
		myYxActivityBPO.saveOrUpdateAndPlatTX(acdto, pfdto, verify, expro, logs);
	}

	public String acPlatFormIds(String acid) throws AppException {
		return myYxActivityBPO.acPlatFormIds(acid);
	}

	/**
	 * 查询活动是否要在前台展示
	 * 
	 * @param limit
	 * @param city
	 * @return
	 */
	public List listCityActivity(LimitInfo limit, String city) {
		return myYxActivityBPO.listCityActivity(limit, city);
	}

	public Object getArea(String cityCode) {
		return myYxActivityBPO.getAreaRTX(cityCode);
	}

	public List maintain(LimitInfo limit, String cityCode) {
		return myYxActivityBPO.maintainRTX(limit, cityCode);
	}

	public TYxActivityDTO getActivityTime(String acId) {
		return myYxActivityBPO.getActivityTime(acId);
	}

	/**
	 * 后台添加批量提交审核
	 * 
	 * @param _list
	 */
	public void setApproveList(List _list) {
		myYxActivityBPO.setApproveList(_list);
	}
	
	//返回应用平台跟应用对应关系
	public List<ActivityAndPlatDTO> getActivityAndPlat() {
		List<ActivityAndPlatDTO> list =  myYxActivityBPO.getActivityAndPlat();
		return list;
	}
	
	
	public String getActivityState(String id) {
		
		return myYxActivityBPO.getActivityState(id);
	}
	
}
