/*
 * Scans every activity product in the "available" state once per run, decides whether its group
 * buy succeeded, failed or is still open, and sends a notice for each decided product. Each
 * product is counted by paid orders or by paying users, depending on configuration, then checked
 * against its total quantity, its end time and its lower limit. Decided products become request
 * DTOs through buildNotifyDto or copyProperties, are sent together through the groupon client, and
 * are then passed to the BPO's state update as "overdue". If a config flag is set, each activity
 * is also published to CMS. parseResponseXML separately turns an XML reply into a response DTO.
 */
package com.melrolix.marketplat.groupon.cache;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;
import com.melrolix.framework.common.helper.SpringBeanHelper;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.groupon.cache.transfer.IGrouponClient;
import com.melrolix.marketplat.groupon.intfself.CmsSyncClient;
import com.melrolix.marketplat.groupon.intfself.imp.model.bpo.GrouponBPO;
import com.melrolix.marketplat.subject.intfself.imp.model.vo.AcproductVO;
import com.melrolix.marketplat.subject.intfself.imp.model.vo.RequestFinalAmountNotifyDTO;
import com.melrolix.marketplat.groupon.model.job.domain.ResponseFinalAmountNotifyDTO;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;

public class ActivityProductStateJob {

	private static SinoLogger log = SinoLogger.getLogger();

	/**
	 * The three collaborators are injected through the setters below and must be set before
	 * updateActiveProductState runs.
	 */
	private GrouponBPO myGrouponBPO;
	private IGrouponClient myGrouponClient;
	private CmsSyncClient myCmsSyncClientImp;

	/**
	 * Instance field used by copyProperties to turn the activity begin and end dates into strings.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Written into grouponResult, so the receiver of the notice can tell a successful group buy
	 * from a failed one.
	 */
	private static final String GROUPON_RESULT_SUCCESS = "success";
	private static final String GROUPON_RESULT_FAILED = "failed";

	/**
	 * Any exception from listing, counting, building, notifying or updating is caught at the end
	 * and ends this run after logging. Products in the list before the failure are then not
	 * notified in this run.
	 */
	public void updateActiveProductState() {

		try {
			// "2" counts paying users instead of paid orders; any other value uses the paid order
			// count.
			String countType = GlobalConfig.getProperty("groupon.groupextend",
					"order.count.type");
			// Read up front but used only for the optional CMS publish after the notification.
			String localUrl = GlobalConfig.getProperty("groupon.groupextend","http.local.url");
			String conName =SpringBeanHelper.getBeanContext().getServletContext().getContextPath();
			Date runTime = new Date();
			log.info(new StringBuilder("活动商品状态扫描定时任务.......").append(runTime.toGMTString()).toString());

			// Only products in "available" state are scanned, so a product written back as overdue
			// is not picked up by later runs.
			List<AcproductVO> activityProductList = myGrouponBPO
					.listActivityProducts("available");
			log.info(new StringBuilder(
							"查询商品活动商品列表（状态可以团购）size=").append(activityProductList.size()).toString());					

			List<RequestFinalAmountNotifyDTO> notifyList = new ArrayList<RequestFinalAmountNotifyDTO>();
			
			for (AcproductVO acp : activityProductList) {
				RequestFinalAmountNotifyDTO acFinalAmountDTO = new RequestFinalAmountNotifyDTO();

				String acprodId = acp.getId();
				log.info(new StringBuilder("acprodId=").append(acprodId)
						.toString());

				// currentCount is what is reported as payedCount and used against the lower limit.
				// With countType "2" and 30 orders from 12 users, it is 12.
				Long currentCount = 0L;				
				Long payedCount = myGrouponBPO.getPayedOrderCount(acprodId);
				log.info(new StringBuilder(String.valueOf(acprodId))
						.append(" 已经支付的商品数 payedCount=").append(payedCount)
						.toString());				
				Long payedUserCount = 0L;
				if(countType.equals("2"))
				{
					log.info(new StringBuilder(String.valueOf(acprodId))
							.append(" 已经支付的人数 payedCount=").append(payedCount)
							.toString());					
					payedUserCount = myGrouponBPO.getPayedUserCount(acprodId);
					currentCount = payedUserCount;
				}
				else
				{
					currentCount = payedCount;
				}

				log.info(new StringBuilder("currentCount=")
						.append(currentCount).toString());
				acFinalAmountDTO.setPayedCount(currentCount);

				// Writes the count back into the VO, so copyProperties later copies it into the
				// DTO's selledCount.
				acp.setSelledCount(currentCount);

				log.info(new StringBuilder(String.valueOf(acprodId)).append(
						" 购买总数量 ProductNum = ").append(acp.getProductNum()).toString());

				// A product with no total quantity is reported as failed at once, with no price
				// and no count check.
				if (acp.getProductNum() != null) {

					// The quota check uses paid orders even when users are counted. With
					// productNum 100 and payedCount 100, the product succeeds before its end time
					// is reached.
					Long productNumber = acp.getProductNum();
					// 如果已经支付的数量,达到商品总数量.则认为该商品组团成功
					if (payedCount >= productNumber) {
						acFinalAmountDTO = buildNotifyDto(acp, currentCount);
						notifyList.add(acFinalAmountDTO);						
					} else {
						// Below quota, the product is only decided after its end time; until then
						// nothing is added and the product is scanned again on the next run.
						Date acEndTime =  acp.getAcEndTime();
						log.info(new StringBuilder("acEndTime=").append(acEndTime).toString());
						Date curDate = new Date();
						// 如果当前时间,已经超出该活动商品设置的结束时间
						if (curDate.after(acEndTime)) {

							// A null lower limit, or a count below it, gives a failure. With
							// lowerLimitNum 20 and 15 payers after the end time, the product fails
							// at the minimum price.
							Long minAcCount = acp.getLowerLimitNum();
							log.info(new StringBuilder(String.valueOf(acprodId)).append("minAcCount=").append(minAcCount).toString());
							// 支付人数 大于等于 起团人数 则认为,本次组团成功
							if (minAcCount != null && currentCount >= minAcCount) {
								//组团成功
								acFinalAmountDTO = buildNotifyDto(acp,
										currentCount);
								notifyList.add(acFinalAmountDTO);								
							} else {
								//组团失败
								log.info(new StringBuilder(String.valueOf(acprodId))
								.append(
										" 支付人数 小于起团人数,设该活动商品组团失败:")
								.append(acp.getId()).toString());
								// A failure notice carries the product's minimum price as
								// finalAmount and the current count.
								copyProperties(acFinalAmountDTO, acp);
								Double minPrize = myGrouponBPO
								.getActivityProductMinPrize(acp.getId());
								acFinalAmountDTO.setPayedCount(currentCount);
								acFinalAmountDTO.setFinalAmount(minPrize);
								acFinalAmountDTO
								.setGrouponResult(GROUPON_RESULT_FAILED);
								notifyList.add(acFinalAmountDTO);

							}

						}
					}

				}else{
					log.error(new StringBuilder(String.valueOf(acprodId)).append(" 活动商品 购买总数量未定义:").append(acp.getId()).toString());
					
					copyProperties(acFinalAmountDTO, acp);
					acFinalAmountDTO.setGrouponResult(GROUPON_RESULT_FAILED);
					notifyList.add(acFinalAmountDTO);
				}

			}

			// When no product was decided, neither the remote call nor the state update happens.
			if (notifyList.size() > 0) {

				String result = myGrouponClient.confirmActivityPrize(notifyList);

				// The reply is only logged; the state update that follows runs whatever it says,
				// covering every listed product, successful or failed.
				log.info(new StringBuilder("接收:").append(result).toString());
	
				log.info(new StringBuilder("result=").append(result).toString());

				// 更新活动商品状态
				myGrouponBPO.updateActivityProductStateTX("overdue",notifyList);
				
				
				// CMS publishing runs only when this flag is exactly "1".
				String sflag = GlobalConfig.getProperty("groupon.groupextend","activity.cms.syn.flag");	
				if("1".equals(sflag))
				{
					Map otherData = new HashMap();
					otherData.put("http.local.url", localUrl);
					// Drops the leading slash of the context path, so "/marketplat" becomes
					// "marketplat".
					otherData.put("http.cms.marketplat", conName.substring(1,conName.length()));
					// 实时发布cms
					for(int m=0;m<notifyList.size();m++)
					{
						// Publishes by activity id, so an activity with several decided products
						// is published once per product.
						RequestFinalAmountNotifyDTO  sycDto = notifyList.get(m);
						String acId = sycDto.getAcId();
						// The inner catch lets one failed publish be logged without stopping the
						// rest or reaching the outer catch.
						try
						{
						   String errorMsg = myCmsSyncClientImp.synGrouponCmsActivity(acId, "1",otherData);
						   log.info(errorMsg);
						}catch(Exception e)
						{
							log.error("实时发布cms异常:",e);
						}
	                }
				}
			
			}

		} catch (Exception e) {
			log.info(new StringBuilder("活动商品状态扫描定时任务异常:").append(e.getMessage())
					.toString());

			log.error("活动商品状态扫描定时任务异常:",e);
		}
	}

	/**
	 * Builds a success notice priced by the BPO for the given count. If no final price comes back,
	 * it falls back to the minimum price and marks the notice failed. Only the success branch sets
	 * payedCount.
	 */
	public RequestFinalAmountNotifyDTO buildNotifyDto(AcproductVO acprod,
			Long currentCount) throws AppException {

		RequestFinalAmountNotifyDTO acFinalAmountDTO = new RequestFinalAmountNotifyDTO();

		copyProperties(acFinalAmountDTO, acprod);

		Double finalAmount = myGrouponBPO.getAcProductFinalPrize(
				acprod, currentCount);

		if (finalAmount == null) {
			log.info(new StringBuilder("活动商品最终价格无法获取:").append(
					acprod.getId()).toString());
			finalAmount = myGrouponBPO.getActivityProductMinPrize(acprod
					.getId());
			acFinalAmountDTO.setFinalAmount(finalAmount);
			acFinalAmountDTO.setGrouponResult(GROUPON_RESULT_FAILED);
		} else {
			acFinalAmountDTO.setFinalAmount(finalAmount);
			acFinalAmountDTO.setPayedCount(currentCount);
			acFinalAmountDTO.setGrouponResult(GROUPON_RESULT_SUCCESS);
		}

		return acFinalAmountDTO;

	}

	/**
	 * Fills the given DTO in place and returns the same object. The pay limit fields move up one
	 * step: the VO's stage and units go to the DTO's stage2 and units2, and the VO's stage2 and
	 * units2 go to stage3 and units3.
	 */
	public RequestFinalAmountNotifyDTO copyProperties(
			RequestFinalAmountNotifyDTO acFinalAmountDTO, AcproductVO acprod) {

		acFinalAmountDTO.setProductId(acprod.getId());
		acFinalAmountDTO.setAcId(acprod.getAcId());
		acFinalAmountDTO.setDepRefundable(acprod.getDepRefundable());
		acFinalAmountDTO.setPayLimitStage2(acprod.getPayLimitStage());
		acFinalAmountDTO.setPayLimitStage3(acprod.getPayLimitStage2());
		acFinalAmountDTO.setPayLimitUnits2(acprod.getPayLimitUnits());
		acFinalAmountDTO.setPayLimitUnits3(acprod.getPayLimitUnits2());

		// 活动商品 活动开始时间
		Date dAcBeginTime = acprod.getAcBeginTime();
		// SimpleDateFormat.format throws on a null date, so a product without begin or end time
		// ends the caller's run through its catch.
		String acBeginTime = sdf.format(dAcBeginTime);
		acFinalAmountDTO.setAcBeginTime(acBeginTime);

		// 活动 结束时间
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
	 * Expects a root element holding head (seq, service_id, code, message) and body (result), each
	 * read as text.
	 */
	public ResponseFinalAmountNotifyDTO parseResponseXML(String responseXML) {

		ResponseFinalAmountNotifyDTO dto = new ResponseFinalAmountNotifyDTO();
		SAXReader sax = new SAXReader();
		StringReader read = new StringReader(responseXML);
		InputSource source = new InputSource(read);
		try {
			// 禁止解析外部实体
			sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			sax.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document doc = sax.read(source);
			Element elResponse = doc.getRootElement();

			// A missing element makes the chain throw. The catch only logs, and the DTO comes back
			// with nothing set, because every setter below runs after all reads.
			Element elHead = elResponse.element("head");
			Element elSeq = elHead.element("seq");
			Element elServiceId = elHead.element("service_id");
			Element elCode = elHead.element("code");
			Element elMessage = elHead.element("message");
			String seq = elSeq.getText();
			String serviceId = elServiceId.getText();
			String code = elCode.getText();
			String message = elMessage.getText();

			Element elBody = elResponse.element("body");
			Element elResult = elBody.element("result");
			String result = elResult.getText();

			dto.setSeq(seq);
			dto.setServiceId(serviceId);
			dto.setCode(code);
			dto.setMessage(message);
			dto.setResult(result);

		} catch (Exception e) {

			log.error("解析接口返回的响应xml异常", e);
		}
		return dto;
	}

	public GrouponBPO getMyGrouponBPO() {
		return myGrouponBPO;
	}

	public void setMyGrouponBPO(GrouponBPO myGrouponBPO) {
		this.myGrouponBPO = myGrouponBPO;
	}

	public IGrouponClient getMyGrouponClient() {
		return myGrouponClient;
	}

	public void setMyGrouponClient(IGrouponClient myGrouponClient) {
		this.myGrouponClient = myGrouponClient;
	}

	public CmsSyncClient getMyCmsSyncClientImp() {
		return myCmsSyncClientImp;
	}

	public void setMyCmsSyncClientImp(CmsSyncClient myCmsSyncClientImp) {
		this.myCmsSyncClientImp = myCmsSyncClientImp;
	}
	
	
	
}
