/*
 * Runs a background worker that reconciles group-buy activity orders whose payment has timed out
 * with an external business system, using one of two modes picked by the configured direction.
 * doJob loads the settings into fields, then starts the worker thread, which reads those fields.
 * In mode "1" the worker pages through local orders that need checking, asks the client for their
 * remote states and updates them through GrouponBPO. In mode "2" it sends overdue orders as XML
 * through setOrderInvalid and applies each per-order result. Both GrouponBPO and IGrouponClient
 * must be set through their setters before doJob runs, and the static flag set by contextDestroyed
 * ends the loop.
 */
package com.melrolix.marketplat.groupon.cache;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.util.DateUtil;
import com.melrolix.common.web.init.IAppInitJob;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.base.intf.CacheRefreshService;
import com.melrolix.marketplat.groupon.cache.transfer.IGrouponClient;
import com.melrolix.marketplat.groupon.cache.transfer.dto.OrderInfo;
import com.melrolix.marketplat.groupon.intfself.imp.model.bpo.GrouponBPO;
import com.melrolix.marketplat.groupon.model.job.domain.AcorderVO;
import com.melrolix.marketplat.groupon.model.job.domain.RequestTimeoutNotifyDTO;
import com.melrolix.marketplat.groupon.model.job.domain.ResponseTimeoutNotifyDTO;
import com.melrolix.marketplat.groupon.model.job.domain.ResponseTimeoutNotifyOrderDTO;

import java.io.StringReader;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;

public class OrderPayTimeoutHandle implements IAppInitJob, ServletContextListener {
	/**
	 * Defaults for the page size and the pause between calls; doJob replaces both with configured
	 * values before the worker starts.
	 */
	private int pageSize = 100;
	private long sleepTime = 1000;
	private long delayTime = 15000;
	private String needRun;
	private String direction;

	/**
	 * Pause in milliseconds between mode "1" reconciliation passes.
	 */
	private long queryTimeInterval;
	/**
	 * Passed unchanged to both GrouponBPO queries that select orders to check.
	 */
	private long ivtimeAddtime;

	private GrouponBPO myGrouponBPO;
	private IGrouponClient myGrouponClient;
	
	/**
	 * 是否预占 y ：预占，n：不预占
	 */
	private boolean occupied ;

	private static SinoLogger log = SinoLogger.getLogger();

	private static final String ACTYPE_GROUPON = "groupon"; // 团购活动

	// 订单状态:失效
	private static final String ORDER_INVALID = "intvalid";

	// 业务系统订单状态更新成功应答码
	private static final String SUCCESS_CODE = "00000";
	/**
	 * Static and volatile so the worker thread sees the shutdown write made on the container
	 * thread.
	 */
	private static volatile boolean flag = false;

	/**
	 * 监听事件.启动
	 */
	public void contextInitialized(ServletContextEvent arg0) {
	}

	/**
	 * 监听事件.关闭的时候设置flag为true，扫描线程检测到flag后退出循环
	 */
	public void contextDestroyed(ServletContextEvent arg0) {
		log.info("contextDestroyed start...............");
		// The worker reads the flag only at the top of each loop pass, so it stops after its
		// current pass and any sleep in it finish.
		flag = true;
		log.info("contextDestroyed end...............");
	}

	/*
	 * 初始化执行 (non-Javadoc)
	 * 
	 * @see
	 * com.melrolix.common.web.init.IAppInitJob#doJob(javax.servlet.ServletContext
	 * )
	 */
	public void doJob(ServletContext cont) {
		needRun = GlobalConfig.getProperty("groupon.groupextend", "order.invalid.needRun");
		log.info("needRun = " + needRun);
		// Every numeric setting is parsed with parseLong or parseInt, so a missing or non-numeric
		// value throws here and the worker thread is never started.
		delayTime = Long.parseLong(GlobalConfig.getProperty("groupon.groupextend", "order.invalid.delaytime"));

		pageSize = Integer.parseInt(GlobalConfig.getProperty("groupon.groupextend", "order.invalid.pagesize"));

		queryTimeInterval = Long
				.parseLong(GlobalConfig.getProperty("groupon.groupextend", "order.state.query.timeinterval"));
		ivtimeAddtime = Long.parseLong(GlobalConfig.getProperty("groupon.groupextend", "order.invalid.ivtime.addtime"));

		direction = GlobalConfig.getProperty("groupon.groupextend", "order.invalid.direction");

		sleepTime = Long.parseLong(GlobalConfig.getProperty("groupon.groupextend", "order.invalid.notify.sleeptime"));

		log.info("通知方向 = " + direction);
		log.info("pageSize=" + pageSize);
		log.info("queryTimeInterval=" + queryTimeInterval);
		log.info("ivtimeAddtime=" + ivtimeAddtime);

		log.info("sleepTime = " + sleepTime);

		if (needRun.equals("y")) {
			//启动时获取预占的配置
			String strOcc = GlobalConfig.getProperty("base.extend", "paying.stock.occupied");
			if("y".equals(strOcc)){
				this.occupied=true;
			}else{
				this.occupied =false;
			}
			log.info("接口获取预占方式：" + occupied);
			// Starting the thread after all fields are assigned makes those values visible to the
			// worker.
			Thread grouponThread = new Thread(new GrouponScanPayTimeout());
			grouponThread.start(); // 启动团购厅定时任务
		}
	}

	/***
	 * 创建缓存刷新服务的XFire客户端代理
	 * 
	 * @return CacheRefreshService
	 * @throws MalformedURLException
	 */
	private static CacheRefreshService createPoxy() throws MalformedURLException {
		CacheRefreshService service = null;
		// Builds an XFire service model from the CacheRefreshService interface, then a client
		// proxy bound to the URL in the cacheWs setting.
		Service model = new ObjectServiceFactory().create(CacheRefreshService.class);
		String ws = GlobalConfig.getProperty("base.base", "cacheWs");
		System.out.println(ws);
		service = (CacheRefreshService) new XFireProxyFactory().create(model, ws);
		return service;
	}

	public void checkOrderState(String acType) throws Exception {
		long cnt = 0;
		// Any acType other than "groupon" leaves the count at 0 and every page list empty, so the
		// method does nothing.
		if (acType.equals(ACTYPE_GROUPON)) {
			cnt = myGrouponBPO.queryNeedCheckOrderCount(this.ivtimeAddtime);
		} 

		log.info("acType=" + acType + " ;  本次轮训需要比对的订单总数 = " + cnt);

		// Adds one page even when cnt divides evenly: cnt=250 with pageSize=100 gives 3 pages,
		// cnt=200 also gives 3, and cnt=0 still runs one query.
		long pageCount = (cnt / pageSize) + 1;

		int start = 0;
		List<AcorderVO> notvalidOrderList = new ArrayList<AcorderVO>();
		for (int i = 0; i < pageCount; i++) {

			if (acType.equals(ACTYPE_GROUPON)) {
				notvalidOrderList = myGrouponBPO.queryNeedCheckOrder(start, pageSize, this.ivtimeAddtime);
			} 

			String ids = "";
			// Joins the page's order ids into a comma-separated list, for example "A1,A2,A3"; an
			// empty page gives "" and no remote call is made.
			for (int x = 0; x < notvalidOrderList.size(); x++) {
				AcorderVO vo = notvalidOrderList.get(x);
				if (x > 0) {
					ids += ",";
				}
				ids += vo.getOrderId();
			}

			log.info("acType=" + acType + ";  ids=" + ids);
			if (!ids.equals("")) {
				if (acType.equals(ACTYPE_GROUPON)) {
					// The returned offset moves forward by pageSize only when comparing this page
					// failed; on success the same offset is queried again on the next page.
					start = doGrouponOrderCompare(start, ids);
				} 
			}
		}
	}

	public int doGrouponOrderCompare(int start, String ids) {
		try {
			// Maps each remote state to a local update: "intvalid" invalidates the order and
			// passes the occupied setting to the product-count update, while "waiting" and "valid"
			// update the state and the sold count. Any other state is only logged.
			List<OrderInfo> orderInfoList = myGrouponClient.listOrderStateByIds(ids);

			for (int k = 0; k < orderInfoList.size(); k++) {
				OrderInfo order = orderInfoList.get(k);
				String orderId = order.getOrderId();
				if ("intvalid".equals(order.getState())) {
					log.info("orderId " + orderId + " 订单失效");

					myGrouponBPO.updateOrderStateAndUpdateAcProductCountTX(orderId, "intvalid", occupied);
				} else if ("waiting".equals(order.getState())) {
					log.info("orderId " + orderId + " 部分支付");

					myGrouponBPO.updateOrderStateAndSelledCountTX(orderId, "waiting");
				} else if ("valid".equals(order.getState())) {
					log.info("orderId " + orderId + " 已支付");

					myGrouponBPO.updateOrderStateAndSelledCountTX(orderId, "valid");
				} else {
					log.error(" orderId = " + orderId + " 不做状态更新处理！");
				}
			}
		} catch (Exception ex) {
			log.error("订单对比异常", ex);
			start += pageSize;
		} finally {
			try {
				// Runs after every page whether or not it succeeded, spacing the remote calls by
				// 100 ms.
				Thread.sleep(100);
			} catch (InterruptedException e) {
				log.error("InterruptedException: ", e);
			}
		}
		return start;
	}

	/**
	 * 扫描超时订单通知业务系统 如果成功，则根据业务系统的应答情况更新活动订单表
	 * 
	 * @throws Exception
	 */
	public void handleOrderTimeoutNotify(String acType) throws Exception {
		// Taken once, so every order in this batch is compared against the same moment.
		Date curDate = new Date();
		List<AcorderVO> notvalidOrderList = new ArrayList<AcorderVO>();

		if (acType.equals(ACTYPE_GROUPON)) {
			notvalidOrderList = myGrouponBPO.listActivityOrder(pageSize);
		} 

		// With nothing to process, waits sleepTime before returning so the mode "2" loop does not
		// spin on an empty table.
		if (notvalidOrderList.size() == 0) {
			try {
				Thread.sleep(this.sleepTime);
			} catch (InterruptedException e) {
				log.error("订单超时任务异常：", e);
			}

			return;
		}

		List<RequestTimeoutNotifyDTO> requestDtoList = new ArrayList<RequestTimeoutNotifyDTO>();
		for (int i = 0; i < notvalidOrderList.size(); i++) {
			AcorderVO orderVo = notvalidOrderList.get(i);
			Date depositIvtime = orderVo.getDepositIvtime();
			// Only orders whose deposit deadline has already passed are reported; if none qualify,
			// the method returns without a request and without sleeping.
			if (curDate.after(depositIvtime)) {
				// 通知业务系统该订单失效
				String acId = orderVo.getAcId();
				String orderId = orderVo.getOrderId();
				String depositrefundable = orderVo.getDepRefundable();
				RequestTimeoutNotifyDTO requestDto = new RequestTimeoutNotifyDTO();
				requestDto.setAcId(acId);
				requestDto.setOrderId(orderId);
				requestDto.setStage("overdue");
				requestDto.setState("Initial");
				requestDto.setDepositrefundable(depositrefundable);
				requestDtoList.add(requestDto);
			}
		}

		if (requestDtoList.size() > 0) {
			String request = buildSendXml(requestDtoList);
			log.info(request);

			String responseXml = "";
			if (acType.equals(ACTYPE_GROUPON))
				responseXml = myGrouponClient.setOrderInvalid(request);
			log.info(responseXml);

			// An empty reply leaves the local orders untouched, so they are selected and sent
			// again on the next pass.
			if ((responseXml == null) || (responseXml.equals(""))) {
				log.error("业务系统返回为空");
				return;
			}

			ResponseTimeoutNotifyDTO resultDto = parseResponseXML(responseXml);
			// Success is the four-character code "0000". A reply that failed to parse reaches this
			// check with a null code, so it is logged and skipped as well.
			if ((resultDto.getCode() == null) || (!resultDto.getCode().equals("0000"))) {
				log.error("业务系统返回错误:" + resultDto.getCode() + ",错误原因：" + resultDto.getMessage());

				return;
			}

			if (resultDto.getCode().equals("0000")) {
				// 更新本地订单状态
				List<ResponseTimeoutNotifyOrderDTO> notifyResultList = resultDto.getOrders();
				for (ResponseTimeoutNotifyOrderDTO notifyResult : notifyResultList) {
					String orderId = notifyResult.getOrderId();
					String result = notifyResult.getResult();
					log.info("acType=" + acType + ",orderId=" + orderId + ",result=" + result);

					if (acType.equals(ACTYPE_GROUPON))
						updateGrouponOrder(orderId, result);
				}
			}

			try {
				Thread.sleep(this.sleepTime);
			} catch (InterruptedException e) {
				log.error("InterruptedException: ", e);
			}
		}
	}

	/**
	 * "success" invalidates the order and passes occupied to the product-count update;
	 * "stagepayed" sets "waiting"; "payed" sets "valid". "failed" and any other value leave the
	 * order as is, so it is sent again next pass.
	 */
	public void updateGrouponOrder(String orderId, String result) throws AppException {
		if (result.equals("success"))// 同步成功
		{
			myGrouponBPO.updateOrderStateAndUpdateAcProductCountTX(orderId, "intvalid", occupied);
		} else if (result.equals("stagepayed"))// 部分支付
		{
			myGrouponBPO.updateActivityOrderStateTX(orderId, "waiting");
		} else if (result.equals("payed"))// 支付
		{
			myGrouponBPO.updateActivityOrderStateTX(orderId, "valid");
		} else if (result.equals("failed"))// 不做处理等下次轮训
		{
			log.error("对方返回 -同步失败,不做处理，等下次轮询继续通知\t......");
		}
	}

	/**
	 * 解析返回的业务系统响应xml
	 * 
	 * @param responseXML
	 *            String
	 * @return ResponseTimeoutNotifyDTO
	 */
	private ResponseTimeoutNotifyDTO parseResponseXML(String responseXML) {
		ResponseTimeoutNotifyDTO dto = new ResponseTimeoutNotifyDTO();
		List<ResponseTimeoutNotifyOrderDTO> orders = new ArrayList();

		SAXReader sax = new SAXReader();
		// 禁止DOCTYPE声明，防止外部实体注入
		try {
			// If the parser does not support this feature, the error is only logged and parsing
			// goes ahead.
			sax.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (Exception e) {
			log.error(e.getMessage());
		}
		StringReader read = new StringReader(responseXML);
		InputSource source = new InputSource(read);
		try {
			// Expects request/head with seq, service_id, code and message, and body with zero or
			// more orderInfo holding acID, orderID and result. A missing element throws inside
			// this try.
			Document doc = sax.read(source);
			Element elResponse = doc.getRootElement();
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
			List elOrders = elBody.elements("orderInfo");
			for (Iterator it = elOrders.iterator(); it.hasNext();) {
				Element elOrder = (Element) it.next();
				Element elAcId = elOrder.element("acID");
				Element elOrderId = elOrder.element("orderID");
				Element elResult = elOrder.element("result");
				String acId = elAcId.getText();
				String orderId = elOrderId.getText();
				String result = elResult.getText();

				ResponseTimeoutNotifyOrderDTO orderDto = new ResponseTimeoutNotifyOrderDTO();
				orderDto.setAcId(acId);
				orderDto.setOrderId(orderId);
				orderDto.setResult(result);
				orders.add(orderDto);
			}

			// The header and the order list are set only after the whole document is read, so any
			// parse error returns a DTO whose fields are all unset.
			dto.setSeq(seq);
			dto.setServiceId(serviceId);
			dto.setCode(code);
			dto.setMessage(message);
			dto.setOrders(orders);
		} catch (Exception e) {
			log.error(e.getMessage());
		}

		return dto;
	}

	/**
	 * 生成发往业务系统的xml
	 * 
	 * @return
	 */
	private String buildSendXml(List<RequestTimeoutNotifyDTO> dtoList) {
		// Values are appended as they are, with no escaping. The state element receives getStage
		// ("overdue") and the stage element receives getState ("Initial") from the DTOs built in
		// handleOrderTimeoutNotify.
		StringBuffer sb = new StringBuffer();

		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<request>");
		sb.append("<head>");
		sb.append("<seq>");
		sb.append(genrateMessageId());
		sb.append("</seq>");
		sb.append("<service_id>");
		sb.append("setOrderInvalid");
		sb.append("</service_id>");
		sb.append("</head>");
		sb.append("<body>");
		for (int i = 0; i < dtoList.size(); i++) {
			RequestTimeoutNotifyDTO requestDto = (RequestTimeoutNotifyDTO) dtoList.get(i);
			sb.append("<orderInfo>");
			sb.append("<acID>");
			sb.append(requestDto.getAcId());
			sb.append("</acID>");
			sb.append("<orderID>");
			sb.append(requestDto.getOrderId());
			sb.append("</orderID>");
			sb.append("<state>");
			sb.append(requestDto.getStage());
			sb.append("</state>");
			sb.append("<stage>");
			sb.append(requestDto.getState());
			sb.append("</stage>");
			sb.append("<depositrefundable>");
			sb.append(requestDto.getDepositrefundable());
			sb.append("</depositrefundable>\t");
			sb.append("</orderInfo>");
		}
		sb.append("</body>");
		sb.append("</request>");

		return sb.toString();
	}

	/**
	 * Has the form "OD_" plus a yyyyMMddHHmmss timestamp, an underscore and a random number from 0
	 * to 99.
	 */
	public static String genrateMessageId() {
		String time = DateUtil.format(new Date(), DateUtil.yyyyMMddHHmmss);
		Random r = new Random();
		int num = r.nextInt(100);
		return "OD_" + time + "_" + num;
	}

	/**
	 * Inner class so the loops can read the outer instance's configuration, its collaborators and
	 * the shared flag.
	 */
	class GrouponScanPayTimeout implements Runnable {

		public void run() {
			// Any direction other than "1" or "2" makes run return at once, ending the thread
			// without doing any work.
			if (direction.equals("1"))// 向业务系统查询订单
			{
				while (true) {
					log.info(" Groupon ScanPayTimeout , flag=" + flag);

					if (flag) {
						return;
					}

					try {
						checkOrderState(ACTYPE_GROUPON);
						// A normal pass waits queryTimeInterval; a pass that throws waits
						// sleepTime instead.
						Thread.sleep(queryTimeInterval);
					} catch (Exception e) {
						log.error("订单对比任务异常：" + e.getMessage());
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException e1) {
							log.error("订单对比任务异常：", e1);
						}
					}

				}
			} else if (direction.equals("2"))// 业务系统推送订单
			{
				log.info("容器启动，开始启动订单失效通知处理......");

				// No fixed wait sits between passes here; pacing comes from the sleeps inside
				// handleOrderTimeoutNotify and the sleepTime wait after an exception.
				while (true) {
					log.info("Groupon ScanPayTimeout , flag=" + flag);

					if (flag) {
						return;
					}

					try {
						handleOrderTimeoutNotify(ACTYPE_GROUPON);
					} catch (Exception e) {
						log.error("订单超时任务异常：", e);
						try {
							Thread.sleep(sleepTime);
						} catch (InterruptedException e1) {
							log.error("订单超时任务异常：", e1);
						}
					}

				}

			}
		}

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
}
