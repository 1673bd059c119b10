/*
 * Passes create, update, delete, fetch and list calls for precondition purview records straight
 * through to a purview BPO, and turns sets of purview DTOs into area codes for an area-code BPO.
 * With those codes that second BPO builds a combo tree or formats the selected areas. The methods
 * keep no state of their own between calls beyond the two BPO references. Both BPOs are set
 * through setters, and each must be set before any method that uses it is called, or that call
 * throws a NullPointerException.
 */
package com.melrolix.marketplat.base.precondition.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.bpo.YxAreaCodeWbBPO;
import com.melrolix.marketplat.base.dto.TYxPreconditionPurviewDTO;
import com.melrolix.marketplat.base.precondition.model.bpo.YxPreconditionPurviewBPO;
import com.melrolix.marketplat.common.util.StringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class YxPreconditionPurviewFacade {
	private YxPreconditionPurviewBPO myYxPreconditionPurviewBPO;
	private YxAreaCodeWbBPO myYxAreaCodeWbBPO;

	public void save(TYxPreconditionPurviewDTO dto) throws AppException {
		myYxPreconditionPurviewBPO.saveTX(dto);
	}

	public void update(TYxPreconditionPurviewDTO dto) throws AppException {
		myYxPreconditionPurviewBPO.updateTX(dto);
	}

	public void saveOrUpdate(TYxPreconditionPurviewDTO dto) throws AppException {
		myYxPreconditionPurviewBPO.saveOrUpdateTX(dto);
	}

	public void delete(String ids) throws AppException {
		myYxPreconditionPurviewBPO.deleteTX(ids);
	}

	public TYxPreconditionPurviewDTO get(String id) throws AppException {
		return myYxPreconditionPurviewBPO.get(id);
	}

	public List list(LimitInfo limit) throws AppException {
		return myYxPreconditionPurviewBPO.list(limit);
	}

	/**
	 * The sort property is passed as one comma-separated string, serialnum then Z.id, with
	 * ascending order applied; no other limit fields are set here.
	 */
	public List listAllWithOrder() throws AppException {
		LimitInfo limit = new LimitInfo();
		limit.setSortProperty("serialnum,Z.id");
		limit.setSortType("asc");
		return myYxPreconditionPurviewBPO.list(limit);
	}

	public List listByIds(String ids) throws AppException {
		return myYxPreconditionPurviewBPO.listByIds(ids);
	}

	public List<Map<String, Object>> fillCombotree(
			Set<TYxPreconditionPurviewDTO> pcpAreas) {
		return this.myYxPreconditionPurviewBPO.fillCombotree(pcpAreas);
	}

	/**
	 * Each purview's area code is looked up in the area-code cache, and the cached value, not the
	 * code, is what goes into the list. If the cache check fails or pcpAreas is null, an empty
	 * list is handed to the area BPO instead.
	 */
	public Map fillCombotree(String currAreaCode,
			Set<TYxPreconditionPurviewDTO> pcpAreas) {
		List _list = new ArrayList();
		Map _map = this.myYxAreaCodeWbBPO.getAreaCodeCache();
		if ((StringUtil.formatNULL(_map) != null) && (pcpAreas != null)) {
			Object _obj = null;
			for (TYxPreconditionPurviewDTO _pcpAreas : pcpAreas) {
				_obj = _map.get(_pcpAreas.getAreaCode());
				// Codes with no cache entry are dropped silently, so three purviews whose codes
				// are 11, 12 and 99 give a two-entry list when 99 is not cached.
				if (_obj != null) {
					_list.add(_obj);
				}
			}

		}

		return this.myYxAreaCodeWbBPO.fillCombotree(currAreaCode, _list);
	}

	/**
	 * Area codes go into a HashSet, so duplicate codes collapse to one. A null argument passes a
	 * null set, not an empty one, to fmtSelectedArea.
	 */
	public String getSelectedArea(Set<TYxPreconditionPurviewDTO> pcpAreas)
			throws AppException {
		Set _set = null;
		if (pcpAreas != null) {
			_set = new HashSet();
			Iterator iter = pcpAreas.iterator();
			while (iter.hasNext()) {
				_set.add(((TYxPreconditionPurviewDTO) iter.next())
						.getAreaCode());
			}

		}

		return this.myYxAreaCodeWbBPO.fmtSelectedArea(_set);
	}

	public String getSelectedArea(String pcpAreas) throws AppException {
		Set _set = null;
		// Null and the empty string both lead to a null set. Parts are not trimmed, so "11,12,11"
		// gives {11, 12} but "11, 12" keeps " 12" with its leading space.
		if ((pcpAreas != null) && (!"".equals(pcpAreas))) {
			_set = new HashSet();
			String[] ss = pcpAreas.split(",");
			int i = 0;
			for (int length = ss.length; i < length; i++) {
				String _str = ss[i];
				_set.add(_str);
			}

		}

		return this.myYxAreaCodeWbBPO.fmtSelectedArea(_set);
	}

	/**
	 * Area codes are joined with commas in the set's iteration order, so the order depends on the
	 * Set implementation passed in. A null code is appended as the text "null".
	 */
	public String getSelectedAreaCode(Set<TYxPreconditionPurviewDTO> pcpAreas)
			throws AppException {
		StringBuilder sbd = new StringBuilder();
		if (pcpAreas != null) {
			Iterator iter = pcpAreas.iterator();
			while (iter.hasNext()) {
				sbd.append(
						((TYxPreconditionPurviewDTO) iter.next()).getAreaCode())
						.append(",");
			}

		}

		// The trailing comma is cut off: codes 11 and 12 build "11,12," and the result is "11,12".
		// An empty or null set leaves the builder empty, and "" is returned.
		return sbd.length() > 1 ? sbd.delete(sbd.length() - 1, sbd.length())
				.toString() : "";
	}

	public YxPreconditionPurviewBPO getMyYxPreconditionPurviewBPO() {
		return this.myYxPreconditionPurviewBPO;
	}

	public void setMyYxPreconditionPurviewBPO(
			YxPreconditionPurviewBPO myYxPreconditionPurviewBPO) {
		this.myYxPreconditionPurviewBPO = myYxPreconditionPurviewBPO;
	}

	public YxAreaCodeWbBPO getMyYxAreaCodeWbBPO() {
		return this.myYxAreaCodeWbBPO;
	}

	public void setMyYxAreaCodeWbBPO(YxAreaCodeWbBPO myYxAreaCodeWbBPO) {
		this.myYxAreaCodeWbBPO = myYxAreaCodeWbBPO;
	}
}
