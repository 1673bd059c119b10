/*
 * Scans activity products in the "available" state, counts their paid units or paying users, and
 * decides for each whether its group purchase succeeded or failed. groupInfoNotice builds one
 * RequestFinalAmountNotifyDTO per decided product through buildNotifyDto or copyProperties. It can
 * send the whole batch to SubjectOverClient, and it marks the batch "overdue" through SubjectBPO
 * only when the reply is "true". updateActiveProductState is the scheduled entry point. Both
 * collaborators are injected through setters and must be set before a scan runs.
 */
package com.melrolix.marketplat.subject.cache;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.subject.intfself.SubjectOverClient;
import com.melrolix.marketplat.subject.intfself.imp.model.bpo.SubjectBPO;
import com.melrolix.marketplat.subject.intfself.imp.model.vo.AcproductVO;
import com.melrolix.marketplat.subject.intfself.imp.model.vo.RequestFinalAmountNotifyDTO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 活动商品状态定时任务，扫描可团购的活动商品，统计支付数量，通知组团结果
 */

public class ActivityProductStateJob{
	
	 private static SinoLogger log =  SinoLogger.getLogger();
	
	 private SubjectBPO mySubjectBPO;
	 private SubjectOverClient mySubjectOverClient;
	 /**
	  * Shared formatter for activity times in logs and in the notify DTOs; every call on one job
	  * instance uses this same object.
	  */
	 private SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	 
	 
	
	 /**
	  * An empty pacId means products still before their end time are decided only if their paid
	  * units already reach their product number.
	  */
	 public void updateActiveProductState(){
		 String runable = System.getProperty("run.cronb");
		 // Any value other than exactly "true", including an unset property, skips the scan.
		 if(!"true".equals(runable))
		 {
			 log.info("不执行定时"); 
			 return ;
		 }
		 groupInfoNotice("");
	 }
	 


	/**
	 *  pacId为空时，只处理已过活动结束时间的活动商品
	 */
	public boolean groupInfoNotice(String pacId){
		 boolean flag=false;
		 try{
			 //统计方式：为2时按支付人数统计，否则按支付份数统计
			  String countType=GlobalConfig.getProperty("base.extend", "order.count.type");
			  
			  //为1时调用接口通知组团结果
			  String callFlag=GlobalConfig.getProperty("base.extend", "order.call.flag");
			 Date runTime =new Date();
			 String runTimeStr =runTime.toGMTString();
			 log.info("活动商品状态扫描定时任务......."+runTimeStr);
			 List<AcproductVO> activityProductList=mySubjectBPO.listActivityProducts("available",pacId);
			 log.info("查询商品活动商品列表（状态可以团购）size="+activityProductList.size());
			 List<RequestFinalAmountNotifyDTO> notifyList=new ArrayList<RequestFinalAmountNotifyDTO>();
			 for(AcproductVO acp:activityProductList){
				 RequestFinalAmountNotifyDTO acFinalAmountDTO=new RequestFinalAmountNotifyDTO();
				 String acprodId=acp.getId();
				 log.info("acprodId="+acprodId);
				 Long currentCount=0L;
				 // Paid units are always fetched, because the sold-out check below compares
				 // against them even when countType selects user counting.
				 Long payedCount = mySubjectBPO.getPayedOrderCount(acprodId);
				 log.info(acprodId+" 已经支付的商品数 payedCount="+payedCount);
				 Long payedUserCount=0L;
				 // Example: 5 users who paid for 12 units give currentCount 5 with countType "2",
				 // otherwise 12. If the config lookup returns null, this call throws and the run
				 // returns false through the catch.
				 if(countType.equals("2")){
					 log.info(acprodId+" 已经支付的人数 payedCount="+payedCount);
					 payedUserCount=mySubjectBPO.getPayedUserCount(acprodId);
					 currentCount=payedUserCount;
				 }else{
					 currentCount=payedCount;
				 }
				 log.info("currentCount="+currentCount);
				 acFinalAmountDTO.setPayedCount(currentCount);
				 // Written back onto the VO so copyProperties copies it into the DTO's
				 // selledCount.
				 acp.setSelledCount(currentCount);
				 log.info(acprodId+" 购买总数量 ProductNum = "+acp.getProductNum());
				 if(acp.getProductNum()!=null){
					 Long productNumber=acp.getProductNum();
					 // Example: productNum 100 and payedCount 100 or more send the product
					 // straight to buildNotifyDto and skip the end-time check.
					 if(payedCount>=productNumber){
						 acFinalAmountDTO=buildNotifyDto(acp,currentCount);
						 notifyList.add(acFinalAmountDTO);
						 continue;
					 }
					 // The threshold is 0, so a non-negative count always takes the buildNotifyDto
					 // path in both branches below.
					 Long minAcCount =0L;
					 log.info(acprodId+"minAcCount="+minAcCount);
					 final Date acEndTime = acp.getAcEndTime();
					 // acEndTime must be set, since formatting null throws and ends the whole run
					 // in the catch.
					 log.info("acEndTime="+sdf.format(acEndTime));
					 final Date curDate = new Date();
					 log.info("curDate="+sdf.format(curDate));
					 // Past the end time the product is decided whatever pacId is.
					 if(curDate.after(acEndTime)){
						 if(currentCount>=minAcCount){
							 acFinalAmountDTO=buildNotifyDto(acp,currentCount);
							 notifyList.add(acFinalAmountDTO);
						 }else{
							 log.info(acprodId+" 支付人数 小于起团人数,设该活动商品组团失败:"+acp.getId());
							 // A failed result carries the activity's minimum price from
							 // getActivityProductMinPrize as its final amount.
							 copyProperties(acFinalAmountDTO,acp);
							 Double _finalAmount = mySubjectBPO.getActivityProductMinPrize(acp.getId());
							 acFinalAmountDTO.setPayedCount(currentCount);
							 acFinalAmountDTO.setFinalAmount(_finalAmount);
							 acFinalAmountDTO.setGrouponResult("failed");
							 notifyList.add(acFinalAmountDTO);
						 }
					 }else if(!"".equals(pacId)){
						 if(currentCount>=minAcCount){
							 acFinalAmountDTO=buildNotifyDto(acp,currentCount);
							 notifyList.add(acFinalAmountDTO);
						 }else{
							 log.info(acprodId+" 支付人数 小于起团人数,设该活动商品组团失败:"+acp.getId());
							 copyProperties(acFinalAmountDTO,acp);
							 Double _finalAmount = mySubjectBPO.getActivityProductMinPrize(acp.getId());
							 acFinalAmountDTO.setPayedCount(currentCount);
							 acFinalAmountDTO.setFinalAmount(_finalAmount);
							 acFinalAmountDTO.setGrouponResult("failed");
							 notifyList.add(acFinalAmountDTO);
						 }
					 }
				 }else{
					 log.error(acprodId+" 活动商品 购买总数量未定义:"+acp.getId());
					 // Reported as failed, keeping the paid count set above but with no final
					 // amount.
					 copyProperties(acFinalAmountDTO,acp);
 					 acFinalAmountDTO.setGrouponResult("failed");
 					 notifyList.add(acFinalAmountDTO);
				 }
			 }
			 // An empty batch skips both the remote call and the state update.
			 if(notifyList.size()>0){
				 // Starts as "true" so that, when callFlag is not "1", the batch is marked without
				 // any remote call.
				 String result="true";
				 if("1".equals(callFlag)){
					 log.info("需要调用接口通知size"+notifyList.size());
					 for(RequestFinalAmountNotifyDTO dto:notifyList){ 
						 log.info("productId:"+dto.getProductId());
					 }
					 result=mySubjectOverClient.confirmActivityPrize(notifyList);
					 log.info("接收:"+result);
				 }
				 log.info("result=" + result);
				 // Any other reply skips the update, so this run leaves the product states
				 // unchanged.
				 if(result.equals("true")) {
					mySubjectBPO.updateActivityProductStateTX("overdue",notifyList);

				 }
			 }
			 flag=true;
		 }catch(Exception e){
			 log.info("活动商品状态扫描定时任务异常:"+e.getMessage());  
			 log.error("活动商品状态扫描定时任务异常:",e);
			 return flag;
	    }
		return flag;
	}
	
	/**
	 * Fills the given DTO from the VO and returns that same object, leaving finalAmount,
	 * payedCount and grouponResult for the caller. Pay-limit stages and units shift by one: VO
	 * stage goes to DTO stage 2 and VO stage 2 to DTO stage 3. Both activity times go through sdf,
	 * so a null begin or end time throws.
	 */
	public RequestFinalAmountNotifyDTO copyProperties(RequestFinalAmountNotifyDTO acFinalAmountDTO,AcproductVO acprod){
		acFinalAmountDTO.setProductId(acprod.getId());
		acFinalAmountDTO.setAcId(acprod.getAcId());
		acFinalAmountDTO.setDepRefundable(acprod.getDepRefundable());
		acFinalAmountDTO.setProductNum(acprod.getProductNum());
		acFinalAmountDTO.setPayLimitStage2(acprod.getPayLimitStage());
		acFinalAmountDTO.setPayLimitStage3(acprod.getPayLimitStage2());
		acFinalAmountDTO.setPayLimitUnits2(acprod.getPayLimitUnits());
		acFinalAmountDTO.setPayLimitUnits3(acprod.getPayLimitUnits2());
		Date dAcBeginTime = acprod.getAcBeginTime();
		String acBeginTime = sdf.format(dAcBeginTime);
		acFinalAmountDTO.setAcBeginTime(acBeginTime);
		Date dAcEndTime = acprod.getAcEndTime();
		String acEndTime = sdf.format(dAcEndTime);
		acFinalAmountDTO.setAcEndTime(acEndTime);
		acFinalAmountDTO.setAcCredits(acprod.getAcCredits());
		acFinalAmountDTO.setAcVcPrize(acprod.getAcVcPrize());
		acFinalAmountDTO.setRoundType(acprod.getRoundType());
		acFinalAmountDTO.setRoundContnet(acprod.getRoundContnet());
		acFinalAmountDTO.setIsRoundLimit(acprod.getIsRoundLimit());
		acFinalAmountDTO.setRoundNum(acprod.getRoundNum());
		acFinalAmountDTO.setApieceMax(acprod.getApieceMax());
		acFinalAmountDTO.setApieceMin(acprod.getApieceMin());
		acFinalAmountDTO.setMaxcountPerturn(acprod.getMaxcountPerturn());
		acFinalAmountDTO.setMincountPerturn(acprod.getMincountPerturn());
		acFinalAmountDTO.setMaxcountPerson(acprod.getMaxcountPerson());
		acFinalAmountDTO.setMincountPerson(acprod.getMincountPerson());
		acFinalAmountDTO.setMinCycle(acprod.getMinCycle());
		acFinalAmountDTO.setApieceBy(acprod.getApieceBy());
		acFinalAmountDTO.setFailDealing(acprod.getFailDealing());
		acFinalAmountDTO.setUserCount(acprod.getUserCount());
		acFinalAmountDTO.setSelledCount(acprod.getSelledCount());
		acFinalAmountDTO.setOccupiedCount(acprod.getOccupiedCount());
		acFinalAmountDTO.setRoundBeginTime(acprod.getRoundBeginTime());
		acFinalAmountDTO.setRoundEndTime(acprod.getRoundEndTime());
		acFinalAmountDTO.setAcProductName(acprod.getAcProductName());
		acFinalAmountDTO.setAcProductDesc(acprod.getAcProductDesc());
		acFinalAmountDTO.setOriginalPrize(acprod.getOriginalPrize());
		acFinalAmountDTO.setSuccessMessage(acprod.getSuccessMessage());
		acFinalAmountDTO.setDeposit(acprod.getDeposit());
		acFinalAmountDTO.setLower_limit_num(acprod.getLowerLimitNum());
		acFinalAmountDTO.setPrizeSelType(acprod.getPrizeSelType());
		acFinalAmountDTO.setPayTypeAllowed(acprod.getPayTypeAllowed());	
		return acFinalAmountDTO;
	}
	
	/**
	 * Builds a fresh DTO. With an activity price it is a success carrying that price and
	 * currentCount; without one it falls back to the minimum price, is marked failed and gets no
	 * payedCount.
	 */
	public RequestFinalAmountNotifyDTO buildNotifyDto(AcproductVO acprod,Long currentCount)throws AppException{
		RequestFinalAmountNotifyDTO acFinalAmountDTO=new RequestFinalAmountNotifyDTO();
		copyProperties(acFinalAmountDTO,acprod);
    	Double finalAmount= acprod.getAcPrize();
		if(finalAmount == null){
			log.info("活动商品最终价格无法获取:"+acprod.getId());
			finalAmount = mySubjectBPO.getActivityProductMinPrize(acprod.getId());
			acFinalAmountDTO.setFinalAmount(finalAmount);
		 	acFinalAmountDTO.setGrouponResult("failed");
		}else{
			acFinalAmountDTO.setFinalAmount(finalAmount);
			acFinalAmountDTO.setPayedCount(currentCount);
		 	acFinalAmountDTO.setGrouponResult("success");
		}
		return acFinalAmountDTO;
	}
	
	public SubjectBPO getMySubjectBPO() {
		return mySubjectBPO;
	}

	public void setMySubjectBPO(SubjectBPO mySubjectBPO) {
		this.mySubjectBPO = mySubjectBPO;
	}

	public SubjectOverClient getMySubjectOverClient() {
		return mySubjectOverClient;
	}
	public void setMySubjectOverClient(SubjectOverClient mySubjectOverClient) {
		this.mySubjectOverClient = mySubjectOverClient;
	}
	
}
