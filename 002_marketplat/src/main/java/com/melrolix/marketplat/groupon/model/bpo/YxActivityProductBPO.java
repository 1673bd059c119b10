/*
 * Service layer for group-buy activity products, backed by a YxActivityProductDAO and a
 * YxAcExtpropTools that are injected through setters. saveTX and updateTX write several things in
 * order: the product's main row and its sub row, one price tier row, a list of stock rows built
 * from the comma-separated style names and stock counts, and finally the extended properties.
 * updateTX replaces the tier and stock rows by deleting the old ones and inserting new ones.
 * deleteYxSkActivityProductTX removes a product's rows from the dependent tables first and the
 * main row last. Most other methods pass their arguments straight to the DAO and return its
 * result.
 */
package com.melrolix.marketplat.groupon.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.TYxAcProducsStock;
import com.melrolix.marketplat.base.dto.TYxAcProductPrizeDTO;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.dto.YxAcExtprop;
import com.melrolix.marketplat.base.dto.YxActivityProduct;
import com.melrolix.marketplat.base.extprop.YxAcExtpropTools;
import com.melrolix.marketplat.groupon.model.dao.YxActivityProductDAO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.fileupload.FileItem;

public class YxActivityProductBPO extends BpoSupport{
	/**
	 * Handles all persistence for this class and must be injected before any method is called.
	 */
	private YxActivityProductDAO myYxActivityProductDAO;
	private YxAcExtpropTools myYxAcExtpropTools;//扩展属性
	private static final SinoLogger log = SinoLogger.getLogger();
	private static final String TABLE_YX_ACTIVITY_PRODUCT = "YX_ACTIVITY_PRODUCT";
	
	/**
	 * 保存数据
	 * 
	 * @param dto
	 * @throws Exception
	 */
	public void saveTX(YxActivityProduct dto, Map map, List<FileItem> otherFiles) throws Exception {
		// 保存正表
		myYxActivityProductDAO.addinfo(dto);
		// 保存子表
		myYxActivityProductDAO.addsubinfo(dto);
		// 商品档次信息
		TYxAcProductPrizeDTO pdto = new TYxAcProductPrizeDTO();
		// Builds the single price tier row. intValue() drops any fraction or high bits before the
		// widening cast. A prize that does not parse as a double throws here, after the main and
		// sub tables have already been written.
		pdto.setGrouponProductId(dto.getId());// 活动商品ID
		pdto.setMinCount((long) dto.getMinCount().intValue());// 成团人数最小值
		pdto.setMaxCount((long) dto.getMaxCount().intValue());// 成团人数最大值
		pdto.setPrize(Double.parseDouble(dto.getPrize()));// 价格
		// 档次信息入库
		myYxActivityProductDAO.addProductPrize(pdto);
		// 商品库存信息
		List<TYxAcProducsStock> stocklist = new ArrayList<>();
		// With no style names, a single stock row is written under the style name "Unlimited",
		// holding the whole productNum. For example, productNum 100 gives one row "Unlimited" with
		// stock 100.
		if (dto.getKey_words() == null || "".equals(dto.getKey_words())) {
			TYxAcProducsStock stock = new TYxAcProducsStock();
			stock.setProduct_id(dto.getId());
			stock.setKey_words("Unlimited");
			stock.setStock(dto.getProductNum());
			stock.setOccupied_count(dto.getOccupiedCount());
			stock.setSelled_count(dto.getSelledCount());
			stocklist.add(stock);

		} else {
			// Style names and stock counts are paired by position. key_words "Red,Blue" with
			// stocks "10,5" gives two rows, Red with 10 and Blue with 5. Every row gets the same
			// occupied and sold counts from the dto. String.split drops trailing empty entries but
			// keeps empty entries in the middle, so "A,,B" still gives three rows.
			String[] keystr = dto.getKey_words().split(",");
			if (keystr == null || "".equals(keystr)) {
			} else {
				String[] stockstr = dto.getStocks().split(",");
				for (int i = 0; i < keystr.length; i++) {
					TYxAcProducsStock stock = new TYxAcProducsStock();
					stock.setProduct_id(dto.getId());
					// An empty style name leaves key_words unset on that row rather than storing
					// an empty string.
					if (!"".equals(keystr[i]) && keystr[i] != null) {
						stock.setKey_words(keystr[i]);//设置款式名称
					}
					// An empty stock entry leaves stock unset. A non-numeric entry makes
					// Integer.parseInt throw NumberFormatException before any stock row is
					// written.
					if (!"".equals(stockstr[i]) && stockstr[i] != null) {
						stock.setStock(Integer.parseInt(stockstr[i]));//设置库存详情
					}
					stock.setOccupied_count(dto.getOccupiedCount());//已占用
					stock.setSelled_count(dto.getSelledCount());//已售出
					stock.setRemitState("notremited");//设置初始汇款状态为未汇款
					stocklist.add(stock);
				}
			}
		}
		// All stock rows are inserted in one DAO call after the list is fully built. The single
		// "Unlimited" row from the other branch gets no remit state.
		myYxActivityProductDAO.addstock(stocklist);
		//入扩展属性表
		myYxAcExtpropTools.saveExtPropInfo(YxAcExtpropTools.EXT_PROPTYPE_ACPRODUCT, "groupon", dto.getId(), map, otherFiles);
	}
	
	/**
	 * Writes only the sub-table row, without the tier, stock or extended properties that saveTX
	 * adds.
	 */
	public void saveSUB(YxActivityProduct dto) throws Exception{
		myYxActivityProductDAO.addsubinfo(dto);
	}
	
	/**
	 * 更新数据
	 * 
	 * @param dto
	 * @throws Exception
	 */
	public void updateTX(YxActivityProduct dto, Map map, List<FileItem> otherFiles) throws Exception {
		// 更新正表
		myYxActivityProductDAO.updateinfo(dto);
		// 更新子表
		myYxActivityProductDAO.updateSubinfo(dto);
		// 商品档次信息
		TYxAcProductPrizeDTO pdto = new TYxAcProductPrizeDTO();
		pdto.setGrouponProductId(dto.getId());// 活动商品ID
		pdto.setMinCount((long) dto.getMinCount().intValue());// 成团人数最小值
		pdto.setMaxCount((long) dto.getMaxCount().intValue());// 成团人数最大值
		pdto.setPrize(Double.parseDouble(dto.getPrize()));// 价格
		//删除旧的档次信息
		myYxActivityProductDAO.deleteAcProductPrize(dto.getId());
		// 档次信息入库（更新）
		myYxActivityProductDAO.addProductPrize(pdto);
		
		// 商品库存信息入库
		List<TYxAcProducsStock> stocklist = new ArrayList<>();
		// Uses the same "Unlimited" fallback as saveTX when no style names are given.
		if (dto.getKey_words() == null || "".equals(dto.getKey_words())) {
			TYxAcProducsStock stock = new TYxAcProducsStock();
			stock.setProduct_id(dto.getId());
			stock.setKey_words("Unlimited");
			stock.setStock(dto.getProductNum());
			stock.setOccupied_count(dto.getOccupiedCount());
			stock.setSelled_count(dto.getSelledCount());
			stocklist.add(stock);

		} else {
			String[] keystr = dto.getKey_words().split(",");
			//获取商品时，同步获取所有库存的汇款状态
			String[] stockRemitStates = dto.getStockRemitState().split(",");
			if (keystr == null || "".equals(keystr)) {
			} else {
				String[] stockstr = dto.getStocks().split(",");
				// Remit states are paired with style names by the same index, so each style keeps
				// its previous remit state. stockRemitState must hold at least as many
				// comma-separated entries as key_words, or the index throws.
				for (int i = 0; i < keystr.length; i++) {
					TYxAcProducsStock stock = new TYxAcProducsStock();
					stock.setProduct_id(dto.getId());
					if (!"".equals(keystr[i]) && keystr[i] != null) {
						stock.setKey_words(keystr[i]);
					}
					if (!"".equals(stockstr[i]) && stockstr[i] != null) {
						stock.setStock(Integer.parseInt(stockstr[i]));
					}
					stock.setOccupied_count(dto.getOccupiedCount());
					stock.setSelled_count(dto.getSelledCount());
					//更新库存，需要设置汇款状态为原来的库存汇款状态
					stock.setRemitState(stockRemitStates[i]);
					stocklist.add(stock);
				}
			}
		}
		//删除旧的库存信息
		myYxActivityProductDAO.deleteStock(dto.getId());
		// The old stock rows are deleted only after the new list is built. A stock count that
		// fails to parse therefore throws before deleteStock runs, but after the tier row has
		// already been replaced.
		myYxActivityProductDAO.addstock(stocklist);
		//入扩展属性表（可更新）
		myYxAcExtpropTools.saveExtPropInfo(YxAcExtpropTools.EXT_PROPTYPE_ACPRODUCT, "groupon", dto.getId(), map, otherFiles);
	}
	
	/**
	 * 构建扩展属性数据
	 * @param dataId
	 * @param condCode
	 * @param propValue
	 * @param fileId
	 * @param clobId
	 * @return
	 */
	public YxAcExtprop postYxAcExtprop(String dataId, String condCode, String propValue, String fileId, String clobId) {
		YxAcExtprop item = new YxAcExtprop();
		// Only builds the object with the fixed type "acproduct" and does not save it.
		item.setPropType("acproduct");
		item.setCondCode(condCode);
		item.setPropValue(propValue);
		item.setDataId(dataId);
		item.setFileId(fileId);
		item.setClobId(clobId);
		return item;
	}
	
	/**
	 * 存入或修改
	 * @param dto
	 * @throws AppException
	 */
	public void saveOrUpdateTX(YxActivityProduct dto) throws AppException {
		myYxActivityProductDAO.saveOrUpdate(dto);
	}
	
	
	/**
	 * 根据关键字删除
	 * @param ids
	 * @throws AppException
	 */
	public void deleteTX(String ids) throws AppException {
		// ids is a comma-separated list. Each id is looked up on its own, and all matching records
		// are removed in one deleteAll call. That call is skipped when no id matched anything.
		String[] str = ids.split(",");
		List list = new ArrayList();
		for(int i=0; i < str.length;i++){
			list.addAll(myYxActivityProductDAO.listByIds(str[i]));
		}
		// If nothing matched, the method returns without touching the DAO.
		if(list.size() > 0 )myYxActivityProductDAO.deleteAll(list);
	}
	
	/**
	 * 根据关键字查询
	 * @param id
	 * @param product_id
	 * @throws AppException
	 */
	public List get(String id,String product_id) throws AppException {
		// Returns the DAO's query result for the id and product_id pair unchanged.
		return myYxActivityProductDAO.get(id,product_id);
	}
	
	/**
	 * 根据关键字查询价格档次表内容
	 * @param acproduct_id
	 * @throws AppException
	 */
	public List getPrice(String acproduct_id) throws AppException {
		return myYxActivityProductDAO.getPrice(acproduct_id);
	}
	
	/**
	 * 根据关键字查询库存表内容
	 * @param acproduct_id
	 * @throws AppException
	 */
	public List getStock(String acproduct_id) throws AppException {
		return myYxActivityProductDAO.getStock(acproduct_id);
	}
	
	
	/**
	 * 获取活动信息
	 * @param id
	 * @throws AppException
	 */
	public TYxActivityDTO getActivity(String id) throws AppException {
		return myYxActivityProductDAO.getActivity(id);
	}

	
	/**
	 * 取列表
	 * 
	 * @param limit
	 * @return
	 * @throws AppException
	 */
	public List list(LimitInfo limit) throws AppException {
		return myYxActivityProductDAO.list(limit);
	}


	/**
	 * 批量查询
	 */
	public List listByIds(String ids) throws AppException {
		return myYxActivityProductDAO.listByIds(ids);
	}
	
	/**
	 * 删除活动价格档次信息
	 */
	public void deleteAcProductPrize(String id){
		myYxActivityProductDAO.deleteAcProductPrize(id);
	}
	
	//删除商品和它的档次信息
	public void deleteAcProductAndPrizeTX(String id) throws AppException{
		myYxActivityProductDAO.deleteAcProductAndPrize(id);
	}
	
	/**
	 * 验证一个商品是否在同一个活动中录入了2次，入了返回true
	 * @param ac_id
	 * @param productId
	 * @return
	 */
	public boolean checkExists(String ac_id,String productId){
		// Returns true when the DAO finds the product already entered in that activity.
		return myYxActivityProductDAO.checkExists(ac_id, productId);
	}
	
	/**
	 * 获取指定活动的状态
	 * @param id
	 * @return
	 */
	public String getActivityState(String id){
		return myYxActivityProductDAO.getActivityState(id);
	}
	
	/*********************** C端调用 *************************************/
	/**
	 * C端查出平台id下的可用商品
	 * @Methodname listAcProd
	 * @return List
	 */
	public List listAcProd(LimitInfo limit,String platformId,String acId){
		return myYxActivityProductDAO.listAcProd(limit, platformId,acId);
	}
	/**
	 * C端查出某个具体产品
	 * @Methodname detailInfoByIds
	 * @return List
	 */
	public List detailInfoByIds(LimitInfo limit,String acId,String platformId,String tgtype){
		return myYxActivityProductDAO.detailInfoByIds(limit, acId, platformId, tgtype);
	}
    /**
     * 列出平台下所有已下架产品
     * @Methodname listHistoryAcProd
     * @return
     */
	public List listHistoryAcProd(LimitInfo limit,String platformId){
		return myYxActivityProductDAO.listHistoryAcProd(limit, platformId);
	}
	
	/**
	 * 根据活动ID查询出所有的产品
	 * @Methodname listAcProduct
	 * @param limit
	 * @param acId
	 * @return List
	 */
	public List listAcProduct(LimitInfo limit,String acId){
		return myYxActivityProductDAO.listAcProduct(limit, acId);
	}
	
	/**
	 * 根据查询条件查询出订单列表
	 * @Methodname listOrder
	 * @param map
	 * @return List
	 */
	public List listOrder(Map map,LimitInfo limit){
		return myYxActivityProductDAO.listOrder(map, limit);
	}
	
	/**
	 * 获取当前进行中的商品总数
	 * @Methodname getTotalCount
	 * @param String
	 * @return int
	 */
	public int getTotalCount(String platformId,String acId){ 
		return myYxActivityProductDAO.getTotalCount(platformId, acId);
	}
	
	/**
	 * 获取已下架历史商品总数
	 * @Methodname getHisTotalCount
	 * @param String
	 * @return int
	 */
	public int getHisTotalCount(String platformId){ 
		return myYxActivityProductDAO.getHisTotalCount(platformId);
	}
	/**
	 * Returns the DAO's count of all products for the platform, without the activity or
	 * on/off-shelf split used by the two counts above.
	 */
	public int getAllTotalCount(String platformId){
		return myYxActivityProductDAO.getAllTotalCount(platformId);
	}
	
	/**
	 * 根据商品ID删除活动商品及相关信息
	 * @param productId
	 * @throws Exception
	 */
	public void deleteYxSkActivityProductTX(String productId) throws Exception {
		// Rows are removed from the dependent tables first: extended properties, then stock, then
		// price tiers, then the group-buy sub row, and the main activity product row last. Each
		// step is logged before it runs.
		log.info("删除扩展属性");
		//删除扩展属性
		myYxAcExtpropTools.deleteExtPropInfo(productId);
		log.info("删除活动商品库存");
		//删除库存
		myYxActivityProductDAO.deleteStock(productId);
		log.info("删除活动价格档次信息");
		//删除价格档次信息
		myYxActivityProductDAO.deleteGrAcProductPrice(productId);
		log.info("删除删除团购活动商品");
		//删除团购子表
		myYxActivityProductDAO.deleteGrAcProductInfo(productId);
		log.info("删除活动商品");
		//删除活动商品
		myYxActivityProductDAO.deleteAcProductInfo(productId);
		log.info("删除成功");
	}

	public YxActivityProductDAO getMyYxActivityProductDAO() {
		return myYxActivityProductDAO;
	}

	/**
	 * Setter injection point for the DAO that every data method here relies on.
	 */
	public void setMyYxActivityProductDAO(
			YxActivityProductDAO myYxActivityProductDAO) {
		this.myYxActivityProductDAO = myYxActivityProductDAO;
	}

	public YxAcExtpropTools getMyYxAcExtpropTools() {
		return myYxAcExtpropTools;
	}

	/**
	 * Setter injection point for the extended-property helper used by saveTX, updateTX and
	 * deleteYxSkActivityProductTX.
	 */
	public void setMyYxAcExtpropTools(YxAcExtpropTools myYxAcExtpropTools) {
		this.myYxAcExtpropTools = myYxAcExtpropTools;
	}
	
}
