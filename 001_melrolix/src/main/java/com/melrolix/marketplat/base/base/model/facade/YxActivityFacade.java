/*
 * Serves activity operations. Most methods forward to the injected YxActivityBPO. The class itself
 * builds HQL filters from a search DTO, checks whether a user may act on an activity, turns
 * activity lists into Excel rows, and assembles paging data for the list page. The filters are
 * gathered in a LimitInfo that the caller later hands to list or to BPO queries. The three export
 * methods map each activity to a map keyed by property name and pass it, with an ordered header
 * map, to ExcelBean. myYxActivityBPO has to be set through its setter first.
 */
package com.melrolix.marketplat.base.base.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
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
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcCustomDisplayDTO;
import com.melrolix.marketplat.base.extbase.model.vo.YxActivityInfoVo;
import com.melrolix.marketplat.base.extbase.model.vo.YxActivityListVo;
import com.melrolix.marketplat.base.extbase.util.ActivityUser;
import com.melrolix.marketplat.common.bean.ExcelBean;
import com.melrolix.marketplat.common.util.DateUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.fileupload.FileItem;

public class YxActivityFacade {
	/**
	 * 活动表
	 */
	private YxActivityBPO myYxActivityBPO;
	/**
	 * 日志
	 */
	private static final SinoLogger log = SinoLogger.getLogger(); 

	/**
	 * 保存活动表
	 */
	public void save(TYxActivityDTO dto) throws AppException {
		myYxActivityBPO.saveTX(dto);
	}

	/**
	 * 更新活动表
	 */
	public void update(TYxActivityDTO dto) throws AppException {
		myYxActivityBPO.updateTX(dto);
	}
	
	/**
	 * 保存或更新活动表
	 */
	public void saveOrUpdate(TYxActivityDTO dto) throws AppException {
		myYxActivityBPO.saveOrUpdateTX(dto);
	}

	/**
	 * 删除活动表
	 */
	public void delete(String ids) throws AppException {
		// Unlike the sibling facades, delete forwards to deleteAllUpdateTX instead of deleteTX, so
		// what gets removed or updated is decided there.
		myYxActivityBPO.deleteAllUpdateTX(ids);
	}

	/**
	 * 通过id获取活动表
	 */
	public TYxActivityDTO get(String id) throws AppException {
		return myYxActivityBPO.get(id);
	}

	/**
	 * 加载活动表列表
	 */
	public List list(LimitInfo limit) throws AppException {
		return myYxActivityBPO.list(limit);
	}

	/**
	 * 活动是否可由该用户操作：商户用户(等级0)只能操作本公司的活动
	 */
	public boolean isOwnActivity(ActivityUser userDto, String acId) throws AppException {
		LimitInfo limit = new LimitInfo();
		// The id filter is always applied. A null user or any grade other than "0" is therefore
		// checked only for the activity existing.
		limit.addFilterProperty(HqlProperty.getEq("id", acId));
		if (userDto != null && "0".equals(userDto.getUserGrade())) {
			// For grade "0" the activity's companyId must also equal the user's product company
			// id, so another company's activity gives false.
			limit.addFilterProperty(HqlProperty.getEq("companyId", userDto.getProductCompanyId()));
		}
		List list = list(limit);
		// True when at least one row matches. A null list counts as not owned.
		return list != null && list.size() >= 1;
	}
	
	/**
	 * 批量加载活动表
	 */
	public List listByIds(String ids) throws AppException {
		return myYxActivityBPO.listByIds(ids);
	}	
	
	/**
	 * 根据dto对象加载列表
	 */
	public List listByMap(LimitInfo limit,TYxActivityDTO dto){
		return this.myYxActivityBPO.listByMap(limit, dto);
	}	
	
	/**
	 * @return the myYxActivityBPO
	 */
	public YxActivityBPO getMyYxActivityBPO() {
		return myYxActivityBPO;
	}

	/**
	 * @param myYxActivityBPO the myYxActivityBPO to set
	 */
	public void setMyYxActivityBPO(YxActivityBPO myYxActivityBPO) {
		this.myYxActivityBPO = myYxActivityBPO;
	}

	 /**
     * 按全部查询归类
     * (活动名模糊查询)
     *
     */
    public LimitInfo dtoFilterProperty(TYxActivityDTO acdto,LimitInfo limit) throws ParseException{
 		
    	// StringVerify is true for null or "", so each negated check below adds a filter only when
    	// that field holds a value.
    	if(!StringVerify(acdto.getPlatformId())){
    		// 按版位过滤，无关联活动时用空串占位
    		LimitInfo platLimit = new LimitInfo();
    		platLimit.addFilterProperty(HqlProperty.getEq("platformId", acdto.getPlatformId()));
    		List platformIds = this.myYxActivityBPO.listAcPlatForm(platLimit);
    		// With no linked activities the IN list would be empty. Putting in "" keeps it
    		// non-empty, so only an activity whose id is "" could match.
    		if(platformIds==null||platformIds!=null&&platformIds.isEmpty()==true){
    			platformIds = new ArrayList();
    			platformIds.add("");
    		}    		
    		limit.addFilterProperty(HqlProperty.getIn("id", platformIds));
    	}
    	//活动名称
  		if(!StringVerify(acdto.getAcName())){
  			// The name is wrapped in % for a contains match and is not trimmed; the code below is
  			// trimmed first. For example, "sale" becomes "%sale%".
  			String name = "%"+acdto.getAcName()+"%";
  			limit.addFilterProperty(HqlProperty.getLike("acName", name));
  	   }
  		//活动编码
  		if(!StringVerify(acdto.getAcCode())){
  			String acCode ="%"+acdto.getAcCode().trim()+"%";
  			limit.addFilterProperty(HqlProperty.getLike("acCode",acCode));
  		}
  		
  	    //活动类型
  		TYxActivityTypeDTO dto =acdto.getTbTYxActivityTypeDTO();
  		// The type filter needs both a type DTO and a non-empty type code. It compares the nested
  		// property tbTYxActivityTypeDTO.acTypeCode.
  		if(dto!=null&&!StringVerify(dto.getAcTypeCode())){
  			limit.addFilterProperty(HqlProperty.getEq("tbTYxActivityTypeDTO.acTypeCode",acdto.getTbTYxActivityTypeDTO().getAcTypeCode()));
  		}
  		
  		if(!StringVerify(acdto.getBeginTime())){
  			// The begin time is parsed with the pattern shown and moved back one day, then passed
  			// as the third argument of getCompare. The end time below is moved forward one day and
  			// passed as the second argument. HqlProperty decides which bound each position means.
  			Date start = DatePaltUtil.AddDay(acdto.getBeginTime(), -1, "yyyy-MM-dd HH:mm:ss");
  		    limit.addFilterProperty(HqlProperty.getCompare("beginTime", null, start));
  		}
  		
  		if(!StringVerify(acdto.getEndTime())){
  			Date end = DatePaltUtil.AddDay(acdto.getEndTime(), 1, "yyyy-MM-dd HH:mm:ss");
  		    limit.addFilterProperty(HqlProperty.getCompare("endTime", end, null));
  		}
    	
    	//地市编码
    	if(AreaCodeUtil.isOpenCodePermit()){
    	 // This filter is added whenever the permit switch is on, even with no city code. A null
    	 // cityCode gives the pattern "null%", and "" gives "%", which matches any city.
    	 limit.addFilterProperty(HqlProperty.getLike("cityCode",acdto.getCityCode()+"%"));
    	}
    	//活动状态
    	if(!StringVerify(acdto.getState())){
    		limit.addFilterProperty(HqlProperty.getEq("state", acdto.getState()));
    	}
    	
    	// The same LimitInfo passed in is returned after being modified, so the caller's object
    	// carries all the added filters.
    	return limit;
    }

    /**
	 * 活动数据导出
	 */
	public void exportActivityData(List<TYxActivityDTO> list, ExcelBean excelBean) throws Exception{
		// A null list or bean returns without exporting anything. An empty list still calls
		// exportExcel with header columns and no rows.
		if(list == null || excelBean == null) return;
		List _newList = new ArrayList();
		// LinkedHashMap keeps insertion order, and this header map is what fixes the column order
		// given to exportExcel.
		LinkedHashMap<String, String> _props = new LinkedHashMap<String, String>();
		 
		/* 活动名称、活动类型、活动状态、生效时间、失效时间、添加时间、审核时间、更新时间 */
		_props.put("acName","\u6d3b\u52a8\u540d\u79f0");
		_props.put("acType","\u6d3b\u52a8\u7c7b\u578b");
		_props.put("state","\u6d3b\u52a8\u72b6\u6001");
		_props.put("beginTime","\u751f\u6548\u65f6\u95f4");
		_props.put("endTime","\u5931\u6548\u65f6\u95f4");
		_props.put("createDate","\u6dfb\u52a0\u65f6\u95f4");
		_props.put("lastApproveDate","\u5ba1\u6838\u65f6\u95f4");
		_props.put("lastEditDate","\u66f4\u65b0\u65f6\u95f4");
		try{
			Map _tmpMap = null;
			String state = null;
			for(TYxActivityDTO _activity : list){
				_tmpMap = new HashMap();
				_tmpMap.put("acName", _activity.getAcName());
				// When DatePaltUtil.StringVerify accepts the type DTO, the column shows "-".
				// Otherwise the type's name is read from it.
				if(DatePaltUtil.StringVerify(_activity.getTbTYxActivityTypeDTO()))
					_tmpMap.put("acType","-");
				else
					_tmpMap.put("acType", _activity.getTbTYxActivityTypeDTO().getAcTypeName());
				 state = _activity.getState();
				// A blank state, or one containing "-", exports as empty. Any other state is
				// prefixed with "S" and looked up in StateTypeEnum, so state "2" looks up "S2".
				if(state== null || "".equals(state) ||state.contains("-")){
					state= "";
				}else{
					state = StateTypeEnum.getValue("S"+state);
				}
				_tmpMap.put("state", state);
				// Every date column goes through DateUtil.getFormatYMD, so the sheet shows the
				// format that method produces, not the raw Date.
				_tmpMap.put("beginTime", DateUtil.getFormatYMD(_activity.getBeginTime()));
				_tmpMap.put("endTime", DateUtil.getFormatYMD(_activity.getEndTime()));
				_tmpMap.put("createDate", DateUtil.getFormatYMD(_activity.getCreateDate()));
				_tmpMap.put("lastApproveDate", DateUtil.getFormatYMD(_activity.getLastApproveDate()));
				_tmpMap.put("lastEditDate", DateUtil.getFormatYMD(_activity.getLastEditDate()));
				_newList.add(_tmpMap);
			}
			excelBean.exportExcel(_props,_newList);
		}finally{
			_newList = null;
		}	
	}
    
	/**
	 * 审核数据导出
	 */
		public void exportActiVerifyData(List<TYxActivityDTO> list, ExcelBean excelBean)  throws Exception{
			// Same columns, header order and state mapping as exportActivityData. The map entries
			// are filled in a different order, but the header map alone fixes the column order.
			if(list == null || excelBean == null) return;
			List _newList = new ArrayList();
			LinkedHashMap<String, String> _props = new LinkedHashMap<String, String>();		 
			/*活动名称、活动类型、活动状态、生效时间、失效时间、添加时间、审核时间、更新时间 */
			_props.put("acName","\u6d3b\u52a8\u540d\u79f0");
			_props.put("acType","\u6d3b\u52a8\u7c7b\u578b");
			_props.put("state","\u6d3b\u52a8\u72b6\u6001");
			_props.put("beginTime","\u751f\u6548\u65f6\u95f4");
			_props.put("endTime","\u5931\u6548\u65f6\u95f4");
			_props.put("createDate","\u6dfb\u52a0\u65f6\u95f4");
			_props.put("lastApproveDate","\u5ba1\u6838\u65f6\u95f4");
			_props.put("lastEditDate","\u66f4\u65b0\u65f6\u95f4");
			try{
				Map _tmpMap = null;
				String state= null;
				for(TYxActivityDTO _activity : list){
					_tmpMap = new HashMap();
					_tmpMap.put("acName", _activity.getAcName());
					if(DatePaltUtil.StringVerify(_activity.getTbTYxActivityTypeDTO()))
						_tmpMap.put("acType","-");
					else
						_tmpMap.put("acType", _activity.getTbTYxActivityTypeDTO().getAcTypeName());
					 state = _activity.getState();
						if(state== null || "".equals(state) ||state.contains("-")){
							state= "";
						}else{
							state = StateTypeEnum.getValue("S"+state);
						}
					_tmpMap.put("state", state);
					_tmpMap.put("createDate", DateUtil.getFormatYMD(_activity.getCreateDate()));	
					_tmpMap.put("lastApproveDate", DateUtil.getFormatYMD(_activity.getLastApproveDate()));
					_tmpMap.put("beginTime", DateUtil.getFormatYMD(_activity.getBeginTime()));
					_tmpMap.put("endTime", DateUtil.getFormatYMD(_activity.getEndTime()));
					_tmpMap.put("lastEditDate", DateUtil.getFormatYMD(_activity.getLastEditDate()));
					_newList.add(_tmpMap);
				}
				excelBean.exportExcel(_props,_newList);
			}finally{
				_newList = null;
			}	
		}
	/**
	 * 下架数据导出数据
	 */
		public void exportDownActiData(List<TYxActivityDTO> list, ExcelBean excelBean)throws Exception {
			// Exports seven columns and has no update-time column. Its header order puts the add
			// time before the state.
			if(list == null || excelBean == null) return;
			List _newList = new ArrayList();
			LinkedHashMap<String, String> _props = new LinkedHashMap<String, String>();		 
			/*活动名称、活动类型、添加时间、状态、审核时间、生效时间、失效时间 */
			_props.put("acName","\u6d3b\u52a8\u540d\u79f0");
			_props.put("acType","\u6d3b\u52a8\u7c7b\u578b");
			_props.put("createDate","\u6dfb\u52a0\u65f6\u95f4");
			_props.put("state","\u6d3b\u52a8\u72b6\u6001");
			_props.put("lastApproveDate","\u5ba1\u6838\u65f6\u95f4");
			_props.put("beginTime","\u751f\u6548\u65f6\u95f4");
			_props.put("endTime","\u5931\u6548\u65f6\u95f4");
			try{
				Map _tmpMap = null;
				String state = null;
				String acType = null;
				for(TYxActivityDTO _activity : list){	
					_tmpMap = new HashMap();
					_tmpMap.put("acName", _activity.getAcName());
					if(DatePaltUtil.StringVerify(_activity.getTbTYxActivityTypeDTO()))
						_tmpMap.put("acType","-");
					else
						_tmpMap.put("acType", _activity.getTbTYxActivityTypeDTO().getAcTypeName());
					_tmpMap.put("createDate", DateUtil.getFormatYMD(_activity.getCreateDate()));
					state = _activity.getState();
					if(state== null || "".equals(state) ||state.contains("-")){
						state= "";
					}else{
						state = StateTypeEnum.getValue("S"+state);
					}
					_tmpMap.put("state", state);			
					_tmpMap.put("lastApproveDate", DateUtil.getFormatYMD(_activity.getLastApproveDate()));
					_tmpMap.put("beginTime", DateUtil.getFormatYMD(_activity.getBeginTime()));
					_tmpMap.put("endTime", DateUtil.getFormatYMD(_activity.getEndTime()));							
					_newList.add(_tmpMap);
				}
				excelBean.exportExcel(_props,_newList);
			}finally{
				_newList = null;
			}	
		}
     //为空或空串时返回true
     public boolean StringVerify(Object str)
     {
       // The "".equals test runs first and is safe on null. A string of spaces is not treated as
       // empty. Any non-String object other than null returns false.
       if ( "".equals(str) || str == null)
         return true;
       return false;
     }
     
     /**
 	 * 保存标题标题提交审核保存入口
 	 * @param acdto
 	 * @param pfdto
 	 * @throws Exception
 	 */
 	public void savePlatform(TYxActivityDTO acdto,
 			TYxAcPlatformDTO pfdto,
 			TYxActivityApproveinfoDTO verify,
 			String expro,
 			TYxActivityActLogDTO logs,
 			Map map,List<FileItem> otherFiles)throws Exception {
 		
 		// Hands the activity, platform, approval info, extra properties, log, parameter map and
 		// uploaded files to one BPO TX call, so the saves are grouped in that single BPO method.
 		myYxActivityBPO.saveOrUpdateAndPlatTX(acdto, pfdto, verify, expro, logs, map,otherFiles);	     
 	}
 	
 	public void savePlatform(TYxActivityDTO acdto,
 			TYxAcPlatformDTO pfdto,
 			TYxActivityApproveinfoDTO verify,
 			String expro,
 			TYxActivityActLogDTO logs)throws AppException {
 		
 		// This overload leaves out the parameter map and files and declares only AppException.
 		myYxActivityBPO.saveOrUpdateAndPlatTX(acdto, pfdto, verify, expro, logs);	     
 	}

 	/**
 	 * 保存活动列表
 	 * @param acdto
 	 * @param pfdto
 	 * @param verify
 	 * @param logs
 	 * @param map
 	 * @param custDto
 	 * @throws Exception
 	 */
 	public void saveAcList(TYxActivityDTO acdto,
 			TYxAcPlatformDTO pfdto,
 			TYxActivityApproveinfoDTO verify,
 			TYxActivityActLogDTO logs,
 			Map map,
 			TYxAcCustomDisplayDTO custDto)throws Exception {

 		// Forwards to a separate BPO TX method that also takes the custom display DTO instead of
 		// files.
 		myYxActivityBPO.saveOrUpdateAndAcListTX(acdto, pfdto, verify,
 				logs, map,custDto);	     
 	}
 	
 	
 	/**
 	 * 获取活动关联的版位ID
 	 */
 	public String acPlatFormIds(String acid)throws AppException{
 		return myYxActivityBPO.acPlatFormIds(acid);	
 	}
 	
 	/**
 	 * 按地市列出单个活动
 	 */
 	public List listCityActivity(LimitInfo limit,String city){
 		return this.myYxActivityBPO.listCityActivity(limit, city);
 	}
 	
 	/**
 	 *按地市代码获取 地址
 	 * 
 	 */
 	public Object getArea(String cityCode){
 		return this.myYxActivityBPO.getAreaRTX(cityCode);
 	}
 	
 	
 	/**
 	 * 按地市代码查询维护列表
 	 */
 	public List maintain(LimitInfo limit,String cityCode){
 		return this.myYxActivityBPO.maintainRTX(limit, cityCode);
 	}
 	
 	/**
 	 * 获取最新审核活动表中审核时间
 	 */
 	public TYxActivityDTO getActivityTime(String acId){
 		return this.myYxActivityBPO.getActivityTime(acId);
 	}
 	
 	/**
	 * 保存外部活动审核信息列表
	 */
	public void setApproveList(List _list){
		this.myYxActivityBPO.setApproveList(_list);
	}
	/**
	 * 获取全部活动和活动版位关联表信息
	 */
	public List<ActivityAndPlatDTO> getActivityAndPlat(){
		List<ActivityAndPlatDTO> list = this.myYxActivityBPO.getActivityAndPlat();
		return list;
	}

	
	public String getActivityState(String id){
		
		return  myYxActivityBPO.getActivityState(id);
	}
	
	/**
	 * 活动维护界面，向列表封装实际URL
	 */
	public void setStyleInfo(YxActivityInfoVo vo ,String acId){
		myYxActivityBPO.setStyleInfo(vo,acId);
	}

	/**
	 * 分页获取活动列表并封装页面展示信息
	 */
	public YxActivityListVo getActivityListVo(String tempId, String platformId, String areaCode, String userType,
			String userRole, String flag, String acState, String acName, String bt, String et, int pageNum,
			int pageSize, String userGrade, String productCompanyId){
		YxActivityListVo listVo = new YxActivityListVo();
		// The total is counted with the same user, area, state, name and time filters that are
		// passed to the list query below.
		int totalNum = myYxActivityBPO.getTotalCount(userType, areaCode, acState, acName, bt, et, userGrade,
				productCompanyId);
		// Page count rounds up: 25 rows at size 10 give 3 pages, 20 give 2, and 0 rows give 0
		// pages. A pageSize of 0 throws ArithmeticException.
		int maxPage = totalNum % pageSize == 0 ? totalNum / pageSize : totalNum / pageSize + 1;
		listVo.setCurrentPageNum(pageNum);
		// The previous page never goes below 1, so pages 1, 0 or negative all get previous page 1.
		if(pageNum > 1){
			listVo.setPrePageNum(pageNum - 1);
		}else{
			listVo.setPrePageNum(1);
		}
		// From the last page onward, next stays on the current page. With 0 pages,
		// page 1 gets next 1.
		if(pageNum >= maxPage){
			listVo.setNextPageNum(pageNum);
		}else{
			listVo.setNextPageNum(pageNum + 1);
		}
		listVo.setPageSuffix(String.valueOf(pageNum));
		LimitInfo limit = new LimitInfo();
		// The total, page number and page size carried in this LimitInfo tell the BPO which slice
		// of rows to return.
		limit.setTotalNum(totalNum);
		limit.setPageNum(pageNum);
		limit.setRowDisplayed(pageSize);
		List<YxActivityInfoVo> volist = myYxActivityBPO.getActivityListVo(platformId, areaCode, userType, acState,
				limit, acName, bt, et, userGrade, productCompanyId);
		// An empty result sets the current page to 0. The previous and next pages worked out from
		// the requested pageNum stay unchanged.
		if(volist.size() == 0){
			listVo.setCurrentPageNum(0);
		}
		listVo.setActivityList(volist);
		listVo.setTotalPage(maxPage);
		listVo.setTotalNum(totalNum);
		listVo.setTempId(tempId);
		listVo.setContentFlag(flag);
		listVo.setUserRole(userRole);
		listVo.setUserType(userType);
		//背景定制内容
		TYxAcCustomDisplayDTO customDTO = myYxActivityBPO.getCustomDisplayDTO(tempId, "d_bg");
		if(customDTO != null){
			listVo.setdBg(customDTO.getDataContent());
		}else{
			listVo.setdBg("");
		}
		return listVo;
	}
}
