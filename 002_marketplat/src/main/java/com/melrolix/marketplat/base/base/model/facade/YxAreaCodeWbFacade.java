/*
 * Passes area-code operations straight through to an injected YxAreaCodeWbBPO, which must be set
 * with setMyYxAreaCodeWbBPO first. These cover CRUD, listing by code length, building combotree
 * data for area permissions and formatting selected codes. The facade adds nothing beyond
 * unpacking length pairs and the null-or-empty StringVerify test.
 */
package com.melrolix.marketplat.base.base.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.bpo.YxAreaCodeWbBPO;
import com.melrolix.marketplat.base.dto.TYxAreaCodeWbDTO;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class YxAreaCodeWbFacade {


	private YxAreaCodeWbBPO myYxAreaCodeWbBPO;

	public void save(TYxAreaCodeWbDTO dto) throws AppException {
		myYxAreaCodeWbBPO.saveTX(dto);
	}

	public void update(TYxAreaCodeWbDTO dto) throws AppException {
		myYxAreaCodeWbBPO.updateTX(dto);
	}

	public void saveOrUpdate(TYxAreaCodeWbDTO dto) throws AppException {
		myYxAreaCodeWbBPO.saveOrUpdateTX(dto);
	}

	public void delete(String ids) throws AppException {
		myYxAreaCodeWbBPO.deleteTX(ids);
	}

	public TYxAreaCodeWbDTO get(String id) throws AppException {
		return myYxAreaCodeWbBPO.get(id);
	}

	public List list(LimitInfo limit) throws AppException {
		return myYxAreaCodeWbBPO.list(limit);
	}

	public List listByIds(String ids) throws AppException {
		return myYxAreaCodeWbBPO.listByIds(ids);
	}
	
	public List listByLens(int[] lens,LimitInfo limit) {
		// lens must hold at least two values; only the first two are read, as the two length
		// arguments, and a shorter array throws ArrayIndexOutOfBoundsException.
		return myYxAreaCodeWbBPO.listByLens(lens[0], lens[1], limit);
	}
	
	public List listByLength(int length, LimitInfo limit) {
		return myYxAreaCodeWbBPO.listByLength(length, limit);
	}

	public YxAreaCodeWbBPO getMyYxAreaCodeWbBPO() {
		return myYxAreaCodeWbBPO;
	}

	public void setMyYxAreaCodeWbBPO(YxAreaCodeWbBPO myYxAreaCodeWbBPO) {
		this.myYxAreaCodeWbBPO = myYxAreaCodeWbBPO;
	}

	/**
	 * True for null or the exact empty string; a string of spaces is treated as a value.
	 */
	public boolean StringVerify(Object value) {
		if ("".equals(value) || value == null)
			return true;
		else
			return false;
	}
	
	/**
	 * 返回地区权限编码
	 * @param cityCode
	 * @param acId
	 * @return
	 */
	public Map getAreas(String cityCode,String acId) {
		return myYxAreaCodeWbBPO.getAreasRTX(cityCode,acId);
	}
	
	/**
	 * 封装地区权限信息
	 * @param cityCode
	 * @param areas
	 * @return
	 */
	public Map fillCombotree(String cityCode,List areas){
		return myYxAreaCodeWbBPO.fillCombotree(cityCode,areas);
	}
	
	//加载下级地区
	public List fillSubCombotree(List<TYxAreaCodeWbDTO> list){
		return myYxAreaCodeWbBPO.fillSubCombotree(list);
	}
	
	public List listByLens(int[] lens,String areaCode) {
		// Same two-element rule as the LimitInfo overload, with an area code instead of a
		// LimitInfo.
		return myYxAreaCodeWbBPO.listByLens(lens[0], lens[1], areaCode);
	}
	
	/**
	 * 格式化所选择的地区的编码。
	 * @param areaCodeSet
	 * @return
	 * @throws AppException
	 */
	public String fmtSelectedArea(Set<String> areaCodeSet) throws AppException {
		// The set of selected codes is passed unchanged, and any AppException from formatting
		// reaches the caller.
		return myYxAreaCodeWbBPO.fmtSelectedArea(areaCodeSet);
	}
}
