/*
 * Scans ended activity products and marks for rollback those whose paid count stays under the
 * minimum group size, where the count is either paid orders or paying users depending on a config
 * setting. It also builds final-amount notification DTOs from product VOs, marking each as success
 * or failed depending on whether a final price is found, and parses XML responses into response
 * DTOs. The collaborator fields are filled through the setters below and must be set before the
 * job methods run, since the scan and DTO building call them directly. The shared date formatter
 * is used each time copyProperties runs.
 */
package com.melrolix.marketplat.groupon.cache;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.YxActivityProduct;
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
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;

public class ActivityProductEndJob {
	private static SinoLogger log = SinoLogger.getLogger();
	private GrouponBPO myGrouponBPO;
	private IGrouponClient myGrouponClient;
	private CmsSyncClient myCmsSyncClientImp;
	/**
	 * A single formatter instance, kept as a field, turns both activity times into 24-hour strings
	 * with seconds in copyProperties.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * These two values are what buildNotifyDto writes into grouponResult.
	 */
	private static final String GROUPON_RESULT_SUCCESS = "success";
	private static final String GROUPON_RESULT_FAILED = "failed";

	public void updateActiveProductState() {
		try {
			// Only the value "2" makes the scan count paying users; any other value counts paid
			// orders.
			String countType = GlobalConfig.getProperty("groupon.groupextend", "order.count.type");// 根据此配置项的值确定
																									// 次数还是人数
			Date runTime = new Date();
			log.info("活动商品结束，通知退款扫描定时任务......." + runTime.toGMTString());
			List<YxActivityProduct> proList = myGrouponBPO.getEndAcproductInfo();
			log.info("查询商品活动商品列表（状态可以团购、结束时间大于当前时间）size=" + proList.size());
			List<YxActivityProduct> rollbackList = new ArrayList<YxActivityProduct>();

			for (YxActivityProduct acp : proList) {
				String acprodId = acp.getId();
				log.info("acprodId=" + acprodId);
				// Holds whichever count the config selects; it is the figure compared with the
				// product's lower limit.
				Long currentCount = 0L;
				Long payedCount = myGrouponBPO.getPayedOrderCount(acprodId);
				log.info(acprodId + " 已经支付的商品数 payedCount=" + payedCount);
				Long payedUserCount = 0L;
				// Example: with type "2", three users paying for five orders against a lower limit
				// of four gives currentCount 3, so the product is added for rollback; with any
				// other type the count is 5 and it is not.
				if (countType.equals("2")) {
					log.info(acprodId + " 已经支付的人数 payedCount=" + payedCount);
					payedUserCount = myGrouponBPO.getPayedUserCount(acprodId);
					currentCount = payedUserCount;
				} else {
					currentCount = payedCount;
				}
				log.info(acprodId + " 商品总数量 ProductNum = " + acp.getProductNum() + " 购买总数:" + currentCount + " 起团人数："
						+ acp.getLower_limit_num());
				// A product with no lower limit is only logged; it is neither compared nor added
				// for rollback.
				if (acp.getLower_limit_num() != null) {

					// The test is strict, so a count equal to the lower limit counts as reaching
					// the threshold.
					if (currentCount < acp.getLower_limit_num().intValue()) {// 是否小于最少起团数量
						rollbackList.add(acp);
					}
				} else {
					log.error(acprodId + " 活动商品起团人数未定义:" + acp.getId());
				}
			}
			rollbackList.size();
		} catch (Exception e) {
			log.info("活动商品状态扫描定时任务异常:" + e.getMessage());
			log.error("活动商品状态扫描定时任务异常:", e);
		}
	}

	/**
	 * Fills the DTO passed in and returns that same instance. The payment stage fields shift by
	 * one: the VO's PayLimitStage and PayLimitUnits go into the DTO's Stage2/Units2, and the VO's
	 * Stage2/Units2 go into Stage3/Units3.
	 */
	public RequestFinalAmountNotifyDTO copyProperties(RequestFinalAmountNotifyDTO acFinalAmountDTO, AcproductVO acprod) {

		acFinalAmountDTO.setProductId(acprod.getId());
		acFinalAmountDTO.setAcId(acprod.getAcId());
		acFinalAmountDTO.setDepRefundable(acprod.getDepRefundable());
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
		// The VO's getLowerLimitNum feeds the DTO's lower_limit_num, the same threshold the scan
		// compares against.
		acFinalAmountDTO.setLower_limit_num(acprod.getLowerLimitNum());
		acFinalAmountDTO.setPrizeSelType(acprod.getPrizeSelType());
		acFinalAmountDTO.setPayTypeAllowed(acprod.getPayTypeAllowed());

		return acFinalAmountDTO;
	}

	/**
	 * The DTO is first filled from the VO, then the price lookup uses currentCount to pick the
	 * final amount.
	 */
	public RequestFinalAmountNotifyDTO buildNotifyDto(AcproductVO acprod, Long currentCount) throws AppException {
		RequestFinalAmountNotifyDTO acFinalAmountDTO = new RequestFinalAmountNotifyDTO();
		copyProperties(acFinalAmountDTO, acprod);

		Double finalAmount = myGrouponBPO.getAcProductFinalPrize(acprod, currentCount);
		// With no final price, the product's minimum price is used, the result is set to failed
		// and payedCount is left unset. With a price, the price and count are both stored and the
		// result is success.
		if (finalAmount == null) {
			log.info("活动商品最终价格无法获取:" + acprod.getId());
			finalAmount = myGrouponBPO.getActivityProductMinPrize(acprod.getId());
			acFinalAmountDTO.setFinalAmount(finalAmount);
			acFinalAmountDTO.setGrouponResult(GROUPON_RESULT_FAILED);//设置活动不可团购
		} else {
			acFinalAmountDTO.setFinalAmount(finalAmount);
			acFinalAmountDTO.setPayedCount(currentCount);
			acFinalAmountDTO.setGrouponResult(GROUPON_RESULT_SUCCESS);//设置活动可团购
		}

		return acFinalAmountDTO;
	}

	/**
	 * Never returns null. Every setter runs only after all five elements are read, so a malformed
	 * document or a missing head, body or child element is logged and yields a DTO with none of
	 * its fields set.
	 */
	public ResponseFinalAmountNotifyDTO parseResponseXML(String responseXML) {
		ResponseFinalAmountNotifyDTO dto = new ResponseFinalAmountNotifyDTO();
		SAXReader sax = new SAXReader();// 创建一个SAXReader对象
		StringReader read = new StringReader(responseXML);
		InputSource source = new InputSource(read);

		try {
			// 禁止解析外部实体和外部DTD
			sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			sax.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

			Document doc = sax.read(source);// 获取document对象,如果文档无节点，则会抛出Exception提前结束

			Element elResponse = doc.getRootElement();// 获取根节点

			// The expected layout is a root holding head (seq, service_id, code, message) and body
			// (result); only direct children are looked up.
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

	/**
	 * The three setters inject the BPO and the two clients that the job methods rely on.
	 */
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
