/*
 * Forwards activity-area CRUD calls and combo-tree building to YxActivityAreaBPO. It also turns
 * selected areas into a set of area codes that YxAreaCodeWbBPO formats into a string. Both BPOs
 * are injected through setters and must be set before the methods that use them. The two
 * getSelectedArea overloads differ only in where the codes come from: area DTOs or a
 * comma-separated string. getSelectedAreaCode joins the codes locally and needs neither BPO.
 */
package com.melrolix.marketplat.base.base.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.bpo.YxActivityAreaBPO;
import com.melrolix.marketplat.base.base.model.bpo.YxAreaCodeWbBPO;
import com.melrolix.marketplat.base.dto.TYxActivityAreaDTO;
import com.melrolix.marketplat.base.dto.TYxAreaCodeWbDTO;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class YxActivityAreaFacade {
	
	/**
	 * 活动地区表
	 */
	private YxActivityAreaBPO myYxActivityAreaBPO;
	
	/**
	 * 地区代码表
	 */
	private YxAreaCodeWbBPO myYxAreaCodeWbBPO;

	/**
	 * 保存活动地区表
	 */
	public void save(TYxActivityAreaDTO dto) throws AppException {
		myYxActivityAreaBPO.saveTX(dto);
	}

	/**
	 * 更新活动地区表
	 */
	public void update(TYxActivityAreaDTO dto) throws AppException {
		myYxActivityAreaBPO.updateTX(dto);
	}
	
	/**
	 * 保存或更新活动地区表
	 */
	public void saveOrUpdate(TYxActivityAreaDTO dto) throws AppException {
		myYxActivityAreaBPO.saveOrUpdateTX(dto);
	}

	/**
	 * 删除活动地区表
	 */
	public void delete(String ids) throws AppException {
		myYxActivityAreaBPO.deleteTX(ids);
	}

	/**
	 * 通过id获取活动地区表
	 */
	public TYxActivityAreaDTO get(String areaCode) throws AppException {
		// The parameter is named areaCode but is passed as the lookup key to the BPO's get, the
		// same slot the other facades use for an id.
		return myYxActivityAreaBPO.get(areaCode);
	}

	/**
	 * 加载活动地区表列表
	 */
	public List list(LimitInfo limit) throws AppException {
		return myYxActivityAreaBPO.list(limit);
	}
	
	/**
	 * 批量加载活动地区表
	 */
	public List listByIds(String ids) throws AppException {
		return myYxActivityAreaBPO.listByIds(ids);
	}	
	
	/**
	 * 查询地区dto并装在上Map返回
	 */
	@SuppressWarnings("unchecked")
	public List<Map<String,Object>> fillCombotree(Set<TYxActivityAreaDTO> actAreas){
		return myYxActivityAreaBPO.fillCombotree(actAreas);
	}
	
	/**
	 * 查询地区dto 并指定前台展现的中心地区,并装在上Map返回
	 */
	@SuppressWarnings("unchecked")
	public List<Map<String,Object>> fillCombotree(String currAreaCode,Set<TYxActivityAreaDTO> actAreas){
		return myYxActivityAreaBPO.fillCombotree(currAreaCode,actAreas);
	}
	
	/**
	 * 选中地区活动地区选中处理
	 */
	@SuppressWarnings("unchecked")
	public String getSelectedArea(Set<TYxActivityAreaDTO> actAreas)throws AppException {
		// The set stays null for a null input, so fmtSelectedArea receives null. An empty input
		// set instead yields an empty HashSet.
		Set<String> areaCodes = null;
		if(actAreas!=null){
			// Using a HashSet drops duplicate codes, and the order of the input set is not kept.
			areaCodes = new HashSet<String>();
			Iterator iter = actAreas.iterator();
			while(iter.hasNext()){
				areaCodes.add(((TYxActivityAreaDTO)iter.next()).getAreaCode());
			}
		}
		return this.myYxAreaCodeWbBPO.fmtSelectedArea(areaCodes);
	}
	
	/**
	 * 页面地区代码赋值时选中地区活动地区选中处理
	 */
	public String getSelectedArea(String actAreas)throws AppException {
		Set<String> areaCodes = null;
		// Null and "" both leave areaCodes null. For example, "110,120,110" becomes the two codes
		// 110 and 120.
		if(actAreas!=null&&!"".equals(actAreas)){
			areaCodes = new HashSet<String>();
			// Parts are not trimmed, so "11, 12" keeps " 12" with its leading space. "11,,12" adds
			// an empty-string code for the empty middle part.
			String[] areas = actAreas.split(",");
			for(String areaCode:areas){
				areaCodes.add(areaCode);
			}
		}
		return this.myYxAreaCodeWbBPO.fmtSelectedArea(areaCodes);
	}
	
	/**
	 * 选中地区活动地区选中处理
	 */
	@SuppressWarnings("unchecked")
	public String getSelectedAreaCode(Set<TYxActivityAreaDTO> actAreas)throws AppException {
		StringBuilder sbd = new StringBuilder();
		if(actAreas!=null){
			Iterator iter = actAreas.iterator();
			while(iter.hasNext()){
				// Each code is followed by a comma, and a null area code is appended as the text
				// "null".
				sbd.append(((TYxActivityAreaDTO)iter.next()).getAreaCode()).append(",");
			}
		}
		// The trailing comma is cut off, so codes 11 and 12 give "11,12," and then "11,12". When
		// the builder holds one character or none (a null or empty set, or one empty code that
		// leaves just ","), the result is "".
		return sbd.length()>1?sbd.delete(sbd.length()-1, sbd.length()).toString():"";
	}
	
	/**
	 * @return the myYxActivityAreaBPO
	 */
	public YxActivityAreaBPO getMyYxActivityAreaBPO() {
		return myYxActivityAreaBPO;
	}

	/**
	 * @param myYxActivityAreaBPO the myYxActivityAreaBPO to set
	 */
	public void setMyYxActivityAreaBPO(YxActivityAreaBPO myYxActivityAreaBPO) {
		this.myYxActivityAreaBPO = myYxActivityAreaBPO;
	}

	/**
	 * @return the myYxAreaCodeWbBPO
	 */
	public YxAreaCodeWbBPO getMyYxAreaCodeWbBPO() {
		return myYxAreaCodeWbBPO;
	}

	/**
	 * @param myYxAreaCodeWbBPO the myYxAreaCodeWbBPO to set
	 */
	public void setMyYxAreaCodeWbBPO(YxAreaCodeWbBPO myYxAreaCodeWbBPO) {
		this.myYxAreaCodeWbBPO = myYxAreaCodeWbBPO;
	}

	/**
	 * 根据地市级别获取地区列表
	 */
	@SuppressWarnings("unchecked")
	public List<TYxAreaCodeWbDTO> getAllAreaCodeList(String provinceCode,String level){
		// provinceCode and level are forwarded unchanged. The filtering by level is done by
		// YxAreaCodeWbBPO.
		return myYxAreaCodeWbBPO.getAllAreaCodeList(provinceCode,level);
	}
}
