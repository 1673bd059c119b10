/*
 * Passes approval-info requests to one YxActivityApproveinfoBPO and returns its results unchanged.
 * The BPO must be injected through setMyYxActivityApproveinfoBPO before any call, or each method
 * fails with NullPointerException on the null field. Changes go to BPO methods ending in TX,
 * including the import in uploadYxActivityApproveinfo; lookups such as get, list, listByIds and
 * getApproveinfoDTO go to plain methods.
 */
package com.melrolix.marketplat.base.base.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.base.model.bpo.YxActivityApproveinfoBPO;
import com.melrolix.marketplat.base.dto.TYxActivityApproveinfoDTO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;

import java.util.List;

import net.sf.json.JSONObject;

/**
 * @ClassName: YxActivityApproveinfoFacade
 * @Description: 审核信息表 facade
 */
public class YxActivityApproveinfoFacade {
    private YxActivityApproveinfoBPO myYxActivityApproveinfoBPO;

    /**
     * 导入创建活动数据
     *
     * @param acdto
     * @param ddyrid
     * @return
     * @throws Exception
     */
    public JSONObject uploadYxActivityApproveinfo(TYxActivityDTO acdto, String ddyrid) throws Exception {
        // Unlike the other methods, this one declares the broad Exception and returns the BPO's
        // JSONObject as is, so callers must handle any checked exception, not only AppException.
        return this.myYxActivityApproveinfoBPO.uploadYxActivityApproveinfoTX(acdto, ddyrid);
    }

    /**
     * save *
     */
    public void save(TYxActivityApproveinfoDTO yxActivityApproveinfoDTO)
            throws AppException {
        this.myYxActivityApproveinfoBPO.saveTX(yxActivityApproveinfoDTO);
    }

    /**
     * update *
     */
    public void update(TYxActivityApproveinfoDTO yxActivityApproveinfoDTO)
            throws AppException {
        this.myYxActivityApproveinfoBPO.updateTX(yxActivityApproveinfoDTO);
    }

    /**
     * saveOrUpdate *
     */
    public void saveOrUpdate(TYxActivityApproveinfoDTO yxActivityApproveinfoDTO)
            throws AppException {
        this.myYxActivityApproveinfoBPO.saveOrUpdateTX(yxActivityApproveinfoDTO);
    }

    /**
     * delete *
     *
     * @param yxActivityApproveinfoKids
     */
    public void delete(String yxActivityApproveinfoKids) throws AppException {
        // The kids string goes to the BPO unsplit and unchecked, so its format rules live there;
        // listByIds below passes its string the same way.
        this.myYxActivityApproveinfoBPO.deleteTX(yxActivityApproveinfoKids);
    }

    /**
     * get *
     *
     * @param yxActivityApproveinfoKid
     * @return
     * @throws AppException
     */
    public TYxActivityApproveinfoDTO get(String yxActivityApproveinfoKid)
            throws AppException {
        return this.myYxActivityApproveinfoBPO
                .get(yxActivityApproveinfoKid);
    }

    /**
     * list *
     */
    public List list(LimitInfo limit) throws AppException {
        // LimitInfo is handed over unchanged; any paging is applied by the BPO, not here.
        return this.myYxActivityApproveinfoBPO.list(limit);
    }

    /**
     * listByIds *
     *
     * @param yxActivityApproveinfoKids
     * @return
     * @throws AppException
     */
    public List listByIds(String yxActivityApproveinfoKids)
            throws AppException {
        return this.myYxActivityApproveinfoBPO.listByIds(yxActivityApproveinfoKids);
    }

    public YxActivityApproveinfoBPO getMyYxActivityApproveinfoBPO() {
        return myYxActivityApproveinfoBPO;
    }

    public void setMyYxActivityApproveinfoBPO(YxActivityApproveinfoBPO myYxActivityApproveinfoBPO) {
        this.myYxActivityApproveinfoBPO = myYxActivityApproveinfoBPO;
    }

    /**
     * 获取审核信息
     *
     * @param acId
     * @return
     * @throws AppException
     */
    public TYxActivityApproveinfoDTO getApproveinfoDTO(String acId)
            throws AppException {
        // Looks up by acId rather than by the key that get above takes.
        return myYxActivityApproveinfoBPO.getApproveinfoDTO(acId);
    }

}
