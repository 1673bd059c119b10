/*
 * Exposes activity products to callers by handing nearly every call to an injected
 * YxActivityProductBPO and shaping some results for display. Its paging helpers count matching
 * records, ask the BPO for one page of rows and turn each row map into a GrouponProdVo. The list
 * pages are then wrapped in a GrouponProdListVo that carries previous and next page numbers. The
 * setter must supply the BPO before any other method runs, because every delegating method reads
 * that field without a null check.
 */
package com.melrolix.marketplat.groupon.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.dto.YxActivityProduct;
import com.melrolix.marketplat.groupon.model.bpo.YxActivityProductBPO;
import com.melrolix.marketplat.groupon.model.vo.GrouponProdListVo;
import com.melrolix.marketplat.groupon.model.vo.GrouponProdVo;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.fileupload.FileItem;

public class YxActivityProductFacade {
   /**
    * Shared by every method and set only through setMyYxActivityProductBPO.
    */
   private YxActivityProductBPO myYxActivityProductBPO;

   /**
    * 获取活动状态
    * @param id 活动编号
    * @return 活动状态
    */
   public String getActivityState(String id)
   {
	   return myYxActivityProductBPO.getActivityState(id);
   }
   
   public List listAcProduct(LimitInfo limitInfo,String acid) {
		return myYxActivityProductBPO.listAcProduct(limitInfo,acid);

	}
   
   /**
    * Adds query filters to limitInfo from the request values in obj and returns that same object.
    * A null or empty-string obj skips everything, so no filters and no sort are applied. Otherwise
    * orderId and userId become prefix matches, so "12" matches "12%", and the remaining keys
    * become exact matches. Each key whose value is null or "" is left out.
    */
   public LimitInfo doFilterProperty(Map obj,LimitInfo limitInfo) throws ParseException{
	   if(!this.StringVerify(obj)){
		   if(!this.StringVerify(obj.get("orderId")))
			   limitInfo.addFilterProperty(HqlProperty.getLike("orderId",obj.get("orderId")+"%"));
		   if(!this.StringVerify(obj.get("userId")))
			   limitInfo.addFilterProperty(HqlProperty.getLike("userId", obj.get("userId")+"%"));
		   if(!this.StringVerify(obj.get("state"))){
			   limitInfo.addFilterProperty(HqlProperty.getEq("state",obj.get("state")));
		   }
		   if(!this.StringVerify(obj.get("payState"))){
			   limitInfo.addFilterProperty(HqlProperty.getEq("payState", obj.get("payState")));
		   }
		   if(!this.StringVerify(obj.get("refundSate"))){
			   limitInfo.addFilterProperty(HqlProperty.getEq("refundSate", obj.get("refundSate")));
		   }
		   
	       if(!this.StringVerify(obj.get("companyId"))){
			   limitInfo.addFilterProperty(HqlProperty.getEq("companyId", obj.get("companyId")));
		   }
	   
		    //排序默认按提交时间递减排序
		    limitInfo.setSortProperty ("create_time");
		    limitInfo.setSortType ("desc");
	   }

	   return limitInfo;
	}
   public boolean StringVerify(Object str)
	 {
	  // The literal is placed first so that a null str does not throw. Any non-String object,
	  // including an empty map, counts as non-empty.
	  if("".equals(str)||str==null)
	  {
	   return true;//如果是String类型，并且为空的话
	  }
	  else
	  {
	   return false;
	  }
	 }
   
   public List listOrder(Map obj,LimitInfo demolimitinfo) {
		return myYxActivityProductBPO.listOrder(obj,demolimitinfo);
	}
   
   /**
	 * 更新方法
	 * @param yxActivityProduct
	 */
	public void update(YxActivityProduct yxActivityProduct,Map detailMap,List<FileItem> fileItems) throws Exception{
		// Passes the product, its detail map and the uploaded file items to the BPO's
		// transactional update in one call.
		myYxActivityProductBPO.updateTX(yxActivityProduct,detailMap,fileItems);
	}
	
	public TYxActivityDTO getActivity(String acId) throws AppException{
		return myYxActivityProductBPO.getActivity(acId);
	}
	/**
	 * 添加
	 * @param yxActivityProduct
	 */
	public void save(YxActivityProduct yxActivityProduct,Map detailMap,List<FileItem> fileItems) throws Exception {
		// Mirrors update, but goes through the BPO's transactional save.
		myYxActivityProductBPO.saveTX(yxActivityProduct,detailMap,fileItems);
	}
	
	public List get(String acproductId,String productId) throws AppException {
		return myYxActivityProductBPO.get(acproductId,productId);
	}
   
	public List getStock(String acproductId) throws AppException {
		return myYxActivityProductBPO.getStock(acproductId);
	}

	public List getPrice(String acproductId) throws AppException {
		return myYxActivityProductBPO.getPrice(acproductId);
	}
	
	/**
	 * 根据多个活动商品编号，获得活动商品
	 * @param ids 多个活动商品编号
	 * @return List 活动商品列表
	 * @throws AppException
	 */
	public List listByIds(String ids) throws AppException {
		return myYxActivityProductBPO.listByIds(ids);
	}

	//活动商品(多个编号)是否都属于该活动
	public boolean isAcProductOf(String acId, String ids) throws AppException {
		// An empty result from listByIds makes the loop do nothing, so the method returns true.
		// The first product that fails the three-argument check returns false at once.
		for (Object o : listByIds(ids)) {
			YxActivityProduct product = (YxActivityProduct) o;
			if (!isAcProductOf(acId, product.getProductId(), product.getId()))
				return false;
		}
		return true;
	}

	//活动商品是否属于该活动
	public boolean isAcProductOf(String acId, String productId, String acProductId) throws AppException {
		// The activity id is passed as the first argument of get, and each returned row is read as
		// a Map whose "ID" entry is compared. No rows means false.
		for (Object row : get(acId, productId)) {
			// acProductId is the receiver, so a product with a null id throws NullPointerException
			// here rather than returning false.
			if (acProductId.equals(((Map) row).get("ID")))
				return true;
		}
		return false;
	}
	
	 /**
     * 删除 活动商品方法
     * @param ids
     */
    public void delete(String ids) throws AppException {
        // The ids string goes to the BPO's transactional delete as it is, with no parsing here.
        myYxActivityProductBPO.deleteTX(ids);
    }
    
    /**
     * 分页加载活动商品列表
     * @param aligncode 渠道编号
     * @param pageNum 当前页
     * @param pageSize 每页条数
     * @return 列表信息
     */
    public GrouponProdListVo getListVo(String aligncode, String acId, int pageNum, int pageSize) {
    	GrouponProdListVo listVo = new GrouponProdListVo();
		listVo.setAcId(acId);
    	listVo.setPlatfromId(aligncode);
    	//判断分页加载活动商品
    	int totalNum = this.myYxActivityProductBPO.getTotalCount(aligncode,acId);
    	// Rounds the page count up: 25 records at 10 per page gives 25 / 10 + 1 = 3, while 20
    	// records gives exactly 2. A pageSize of 0 throws ArithmeticException.
    	int maxPage = totalNum % pageSize == 0 ? totalNum / pageSize : totalNum / pageSize + 1;
       	listVo.setCurrentPageNum(pageNum);
		// The previous page never goes below 1, so page 1 points back to itself.
		if (pageNum > 1)
			listVo.setPrePageNum(pageNum - 1);
		else
			listVo.setPrePageNum(1);
		// Only an exact match with the last page stops the next page from advancing. With 0
		// records maxPage is 0, so page 1 gets a next page of 2.
		if (pageNum == maxPage)
			listVo.setNextPageNum(pageNum);
		else
			listVo.setNextPageNum(pageNum + 1);
		listVo.setPageSuffix("" + pageNum);
		List<GrouponProdVo> data = listAcProd(aligncode,acId,pageNum,pageSize);
		
		 // Joins the activity product ids of this page with commas, with no trailing comma: three
		 // items give "a,b,c", and an empty page gives "".
		 String ids = "";
		 for(int i=0;i<data.size();i++)
		 {
			 GrouponProdVo _vo = (GrouponProdVo)data.get(i);
			 String _id = _vo.getAc_product_id();
			  ids += _id;
			  if(i<data.size()-1)  ids +=",";
		 }
		
		listVo.setAcProductList(data);
		listVo.setTotalPage(maxPage);
		listVo.setTotalNum(totalNum);
		listVo.setIds(ids);
    	return listVo;
    }
    
    /**
     * 分页加载已经结束的活动商品列表
     * @param aligncode 渠道编号
     * @param pageNum 当前页
     * @param pageSize 每页条数
     * @return 列表信息
     */
    public GrouponProdListVo getHisListVo(String aligncode, int pageNum, int pageSize) {
    	GrouponProdListVo listVo = new GrouponProdListVo();
    	listVo.setPlatfromId(aligncode);
    	//判断分页加载活动商品
    	int totalNum = this.myYxActivityProductBPO.getHisTotalCount(aligncode);
    	// Uses the same ceiling rule as getListVo, applied to the count of ended activity
    	// products.
    	int maxPage = totalNum % pageSize == 0 ? totalNum / pageSize : totalNum / pageSize + 1;
       	listVo.setCurrentPageNum(pageNum);
		if (pageNum > 1)
			listVo.setPrePageNum(pageNum - 1);
		else
			listVo.setPrePageNum(1);
		if (pageNum == maxPage)
			listVo.setNextPageNum(pageNum);
		else
			listVo.setNextPageNum(pageNum + 1);
		listVo.setPageSuffix("" + pageNum);
		// Unlike getListVo, no joined id string is built for this page.
		List<GrouponProdVo> data = listHisAcProd(aligncode,pageNum,pageSize);
		listVo.setAcProductList(data);
		listVo.setTotalPage(maxPage);
		listVo.setTotalNum(totalNum);
    	return listVo;
    }
    
    /**
     * 根据渠道信息加载活动商品
     * @return
     */
    public List<GrouponProdVo> listAcProd(String platfromId,String acId,int pageNum, int pageSize){
    	// Prepares paging for the BPO: the total count, the requested page and the rows per page.
    	LimitInfo limit = new LimitInfo();
    	// 查询全部记录数
    	int totalNum = this.myYxActivityProductBPO.getTotalCount(platfromId,acId);
    	limit.setTotalNum(totalNum);
    	limit.setPageNum(pageNum);
    	limit.setRowDisplayed(pageSize);

    	List list = this.myYxActivityProductBPO.listAcProd(limit,platfromId,acId);
    	List<GrouponProdVo> voList = new ArrayList<GrouponProdVo>();
    	
    	for (int i = 0;i < list.size(); i++) {
    		HashMap map = (HashMap) list.get(i);
    		String platform_id = (String) map.get("PLATFORM_ID");
			String ac_id = (String) map.get("AC_ID");
			String ac_product_id = (String) map.get("AC_PRODUCT_ID");
			String ac_begin_time = (String) map.get("AC_BEGIN_TIME");
			String ac_end_time = (String) map.get("AC_END_TIME");
			String product_name = (String) map.get("PRODUCT_NAME");
			// The numeric columns arrive as BigDecimal and are turned into strings. A null in any
			// of these columns, other than DOWN_PRIZE, throws NullPointerException.
			String product_num = ((BigDecimal) map.get("PRODUCT_NUM")).toString();
			String product_code = (String) map.get("PRODUCT_CODE");
			String save_path = (String) map.get("SAVE_PATH");
			String ac_prize = ((BigDecimal) map.get("AC_PRIZE")).toString();
			String market_price = ((BigDecimal) map.get("MARKET_PRICE")).toString();
			// A null DOWN_PRIZE makes the conditional yield "", whose toString is "". Any other
			// value gives the BigDecimal's text.
			String down_price = ((map.get("DOWN_PRIZE") == null) ? "" : (BigDecimal) map.get("DOWN_PRIZE")).toString();
			String lower_limit_num = ((BigDecimal) map.get("LOWER_LIMIT_NUM")).toString();

			GrouponProdVo vo = new GrouponProdVo();
    		vo.setPlatform_id(platform_id);
    		vo.setAcId(ac_id);
    		vo.setAc_product_id(ac_product_id);
    		vo.setAc_begin_time(ac_begin_time);
    		vo.setAc_end_time(ac_end_time);
    		vo.setProduct_name(product_name);
    		vo.setProduct_num(product_num);
    		vo.setProduct_code(product_code);
    		vo.setSave_path(save_path);
    		vo.setAc_prize(ac_prize);
    		vo.setMarket_price(market_price);
    		vo.setDown_prize(down_price);
    		vo.setLower_limit_num(lower_limit_num);
    		// Current listings do not read a sold count from the row, so it is always "0".
    		vo.setSelled_Count("0");
    		voList.add(vo);
    	}

    	
    	return voList;
    }
    
    /**
     * 根据产品信息加载活动商品
     * @return
     */
    public GrouponProdVo detailInfo(String acId,String platfromId,String tgtype, int pageNum, int pageSize){
    	GrouponProdVo vo = new GrouponProdVo();
    	
    	int totalNum = 0;
    	// A non-empty tgtype counts every product on the platform and ignores acId. Otherwise the
    	// count is limited to the platform and activity.
    	if(tgtype!=null&&!"".equals(tgtype))
    	{
    		//产品详情页
    		totalNum = this.myYxActivityProductBPO.getAllTotalCount(platfromId);
    	}else{
    		totalNum = this.myYxActivityProductBPO.getTotalCount(platfromId,acId);
    	}
    	
    	LimitInfo limit = new LimitInfo();
    	limit.setTotalNum(totalNum);
    	limit.setPageNum(pageNum);
    	// One row per page makes pageNum select a single product, and the pageSize argument is not
    	// used.
    	limit.setRowDisplayed(1);
    	
    	List list = this.myYxActivityProductBPO.detailInfoByIds(limit,acId,platfromId,tgtype);
    	// The list holds the one row of page pageNum; a page past the last one has none, and get
    	// throws IndexOutOfBoundsException.
    	HashMap map = (HashMap) list.get(0);
    	String platform_id = (String) map.get("PLATFORM_ID");
		String ac_id = (String) map.get("AC_ID");
		String ac_product_id = (String) map.get("AC_PRODUCT_ID");
		String ac_begin_time = (String) map.get("AC_BEGIN_TIME");
		String ac_end_time = (String) map.get("AC_END_TIME");
		String product_name = (String) map.get("PRODUCT_NAME");
		String product_num = ((BigDecimal) map.get("PRODUCT_NUM")).toString();
		String product_code = (String) map.get("PRODUCT_CODE");
		String save_path = (String) map.get("SAVE_PATH");
		String ac_prize = ((BigDecimal) map.get("AC_PRIZE")).toString();
		String market_price = ((BigDecimal) map.get("MARKET_PRICE")).toString();
		String down_price = ((map.get("DOWN_PRIZE") == null) ? "" : (BigDecimal) map.get("DOWN_PRIZE")).toString();
		String lower_limit_num = ((BigDecimal) map.get("LOWER_LIMIT_NUM")).toString();
		
		vo.setPlatform_id(platform_id);
		vo.setAcId(ac_id);
		vo.setAc_product_id(ac_product_id);
		vo.setAc_begin_time(ac_begin_time);
		vo.setAc_end_time(ac_end_time);
		vo.setProduct_name(product_name);
		vo.setProduct_num(product_num);
		vo.setProduct_code(product_code);
		vo.setSave_path(save_path);
		vo.setAc_prize(ac_prize);
		vo.setMarket_price(market_price);
		vo.setDown_prize(down_price);
		vo.setLower_limit_num(lower_limit_num);
		
		vo.setCurrentPageNum(pageNum);
		// The suffix here is the product id, whereas the list pages use the page number.
		vo.setPageSuffix(ac_product_id);
		// With one product per page, the record count is also the page count, so totalNum is
		// stored as the total pages.
		vo.setTotalPage(totalNum);
    	return vo;
    }
    
    
    /**
     * 根据渠道信息加载已经结束的活动商品
     * @return
     */
    public List<GrouponProdVo> listHisAcProd(String platfromId,int pageNum, int pageSize){
    	LimitInfo limit = new LimitInfo();
    	// 查询全部记录数
    	int totalNum = this.myYxActivityProductBPO.getHisTotalCount(platfromId);
    	limit.setTotalNum(totalNum);
    	limit.setPageNum(pageNum);
    	limit.setRowDisplayed(pageSize);
    	// 得到当前页记录
    	List list = this.myYxActivityProductBPO.listHistoryAcProd(limit,platfromId);
    	List<GrouponProdVo> voList = new ArrayList<GrouponProdVo>();
    	for (int i = 0;i < list.size(); i++) {
    		HashMap map = (HashMap) list.get(i);
    		String platform_id = (String) map.get("PLATFORM_ID");
			String ac_id = (String) map.get("AC_ID");
			String ac_product_id = (String) map.get("AC_PRODUCT_ID");
			String ac_begin_time = (String) map.get("AC_BEGIN_TIME");
			String ac_end_time = (String) map.get("AC_END_TIME");
			String product_name = (String) map.get("PRODUCT_NAME");
			String product_num = ((BigDecimal) map.get("PRODUCT_NUM")).toString();
			String product_code = (String) map.get("PRODUCT_CODE");
			String save_path = (String) map.get("SAVE_PATH");
			String ac_prize = ((BigDecimal) map.get("AC_PRIZE")).toString();
			String market_price = ((BigDecimal) map.get("MARKET_PRICE")).toString();
			String down_price = ((map.get("DOWN_PRIZE") == null) ? "" : (BigDecimal) map.get("DOWN_PRIZE")).toString();
			String lower_limit_num = ((BigDecimal) map.get("LOWER_LIMIT_NUM")).toString();
			// Ended products carry a real sold count, which must be non-null just like the other
			// numeric columns.
			String selled_Count = ((BigDecimal) map.get("SELLED_COUNT")).toString();

			GrouponProdVo vo = new GrouponProdVo();
    		vo.setPlatform_id(platform_id);
    		vo.setAcId(ac_id);
    		vo.setAc_product_id(ac_product_id);
    		vo.setAc_begin_time(ac_begin_time);
    		vo.setAc_end_time(ac_end_time);
    		vo.setProduct_name(product_name);
    		vo.setProduct_num(product_num);
    		vo.setProduct_code(product_code);
    		vo.setSave_path(save_path);
    		vo.setAc_prize(ac_prize);
    		vo.setMarket_price(market_price);
    		vo.setDown_prize(down_price);
    		vo.setLower_limit_num(lower_limit_num);
    		vo.setSelled_Count(selled_Count);
    		voList.add(vo);
    	}

    	
    	return voList;
    }
    /**
     * 删除活动产品
     * @param productId 产品ID
     */
    public void deleteYxSkActivityProduct(String productId) throws Exception {
    	// Hands the product id to the BPO's transactional delete. Any exception it throws reaches
    	// the caller unchanged.
    	this.myYxActivityProductBPO.deleteYxSkActivityProductTX(productId);
    }


	public YxActivityProductBPO getMyYxActivityProductBPO() {
		return myYxActivityProductBPO;
	}


	/**
	 * Must be called, for example by the container that builds this facade, before any delegating
	 * method is used.
	 */
	public void setMyYxActivityProductBPO(
			YxActivityProductBPO myYxActivityProductBPO) {
		this.myYxActivityProductBPO = myYxActivityProductBPO;
	}

}
