/*
 * Serves activity-area records: save, update, delete, lookups and combotree building pass straight
 * to YxActivityAreaBPO, while the getSelectedArea methods collect area codes into a set and hand
 * it to YxAreaCodeWbBPO.fmtSelectedArea for formatting. getSelectedAreaCode joins the codes itself
 * without either BPO. Both BPOs are injected by setter and must be set before the methods that use
 * them.
 */
package com.melrolix.marketplat.base.base.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.bpo.YxActivityAreaBPO;
import com.melrolix.marketplat.base.base.model.bpo.YxAreaCodeWbBPO;
import com.melrolix.marketplat.base.dto.TYxActivityAreaDTO;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @ClassName: YxActivityAreaFacade
 * @Description: 活动参与地市信息表 facade
 */
public class YxActivityAreaFacade {
    private YxActivityAreaBPO myYxActivityAreaBPO;
    private YxAreaCodeWbBPO myYxAreaCodeWbBPO;

    /**
     * save *
     */
    public void save(TYxActivityAreaDTO yxActivityAreaDTO)
            throws AppException {
        this.myYxActivityAreaBPO.saveTX(yxActivityAreaDTO);
    }

    /**
     * update *
     */
    public void update(TYxActivityAreaDTO yxActivityAreaDTO)
            throws AppException {
        this.myYxActivityAreaBPO.updateTX(yxActivityAreaDTO);
    }

    /**
     * saveOrUpdate *
     */
    public void saveOrUpdate(TYxActivityAreaDTO yxActivityAreaDTO)
            throws AppException {
        this.myYxActivityAreaBPO.saveOrUpdateTX(yxActivityAreaDTO);
    }

    /**
     * delete *
     */
    public void delete(String yxActivityAreaKids)
            throws AppException {
        this.myYxActivityAreaBPO.deleteTX(yxActivityAreaKids);
    }

    /**
     * get *
     */
    public TYxActivityAreaDTO get(String yxActivityAreaKid)
            throws AppException {
        return this.myYxActivityAreaBPO.get(yxActivityAreaKid);
    }

    /**
     * list *
     */
    public List list(LimitInfo _info)
            throws AppException {
        return this.myYxActivityAreaBPO.list(_info);
    }

    /**
     * listByIds *
     */
    public List listByIds(String yxActivityAreaKids)
            throws AppException {
        return this.myYxActivityAreaBPO.listByIds(yxActivityAreaKids);
    }

    /**
     * fillCombotree *
     */
    public List<Map<String, Object>> fillCombotree(Set<TYxActivityAreaDTO> actAreas) {
        return this.myYxActivityAreaBPO.fillCombotree(actAreas);
    }

    /**
     * fillCombotree *
     */
    public List<Map<String, Object>> fillCombotree(String areaCode, Set<TYxActivityAreaDTO> actAreas) {
        return this.myYxActivityAreaBPO.fillCombotree(areaCode, actAreas);
    }

    /**
     * Collects the area code of each DTO into a HashSet, so a repeated code counts once and input
     * order is lost; a null argument sends null, not an empty set, to fmtSelectedArea.
     */
    public String getSelectedArea(Set<TYxActivityAreaDTO> actAreas)
            throws AppException {
        Set<String> _set = null;
        if (actAreas != null) {
            _set = new HashSet<String>();
            Iterator iter = actAreas.iterator();
            while (iter.hasNext()) {
                String _str = ((TYxActivityAreaDTO) iter.next()).getAreaCode();
                _set.add(_str);
            }
        }

        return this.myYxAreaCodeWbBPO.fmtSelectedArea(_set);
    }

    /**
     * Same as above for a comma-separated string: "a,b,a" gives the set {a, b}, and "a,b," also
     * gives {a, b} because split drops trailing empty items. Null or empty input sends null to
     * fmtSelectedArea. Items are not trimmed, so "a, b" keeps the entry " b".
     */
    public String getSelectedArea(String actAreas)
            throws AppException {
        Set<String> _set = null;
        if (actAreas != null && !"".equals(actAreas)) {
            _set = new HashSet<String>();
            for (String _str : actAreas.split(",")) {
                _set.add(_str);
            }
        }

        return this.myYxAreaCodeWbBPO.fmtSelectedArea(_set);
    }

    /**
     * Joins codes with commas in the set's iteration order and keeps duplicates, so two DTOs with
     * code a give "a,a"; no BPO is involved.
     */
    public String getSelectedAreaCode(Set<TYxActivityAreaDTO> actAreas)
            throws AppException {
        StringBuilder sbd = new StringBuilder();
        if (actAreas != null) {
            Iterator iter = actAreas.iterator();
            while (iter.hasNext()) {
                sbd.append(((TYxActivityAreaDTO) iter.next()).getAreaCode()).append(",");
            }
        }

        // Cuts the trailing comma only when the buffer is longer than one character: codes a and b
        // build "a,b," and return "a,b"; an empty set leaves length 0 and returns ""; a single DTO
        // with an empty code builds "," of length 1 and also returns "".
        return sbd.length() > 1 ? sbd.delete(sbd.length() - 1, sbd.length()).toString() : "";
    }

    public YxActivityAreaBPO getMyYxActivityAreaBPO() {
        return myYxActivityAreaBPO;
    }

    public void setMyYxActivityAreaBPO(YxActivityAreaBPO myYxActivityAreaBPO) {
        this.myYxActivityAreaBPO = myYxActivityAreaBPO;
    }

    public YxAreaCodeWbBPO getMyYxAreaCodeWbBPO() {
        return myYxAreaCodeWbBPO;
    }

    public void setMyYxAreaCodeWbBPO(YxAreaCodeWbBPO myYxAreaCodeWbBPO) {
        this.myYxAreaCodeWbBPO = myYxAreaCodeWbBPO;
    }
}
