/*
 * Scheduled job that publishes activity pages through YxAcProductLineStyleFacade, acting as an
 * ActivityUser built from the injected userType, provinceCode and userRole. It does nothing unless
 * the JVM system property run.cronb is exactly "true", and it logs the elapsed milliseconds of
 * each run.
 */
package com.melrolix.marketplat.base.extbase.job;

import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.extbase.model.facade.YxAcProductLineStyleFacade;
import com.melrolix.marketplat.base.extbase.util.ActivityUser;

/**
 * 根据配置实现自动静态化
 *
 */
public class PublishHtmlJob {

	/**
	 * 活动页面
	 */
	private YxAcProductLineStyleFacade myYxAcProductLineStyleFacade;
	/** 用户角色 */
	private String userRole;
	/** 用户类型 */
	private String userType;
	/** 省份编码 */
	private String provinceCode;
	private static final SinoLogger log = SinoLogger.getLogger();
	public void doJob(){
		long s1=System.currentTimeMillis();
		log.info("定时发布活动页面开始：");
		//仅在run.cronb=true时执行
		String runable = System.getProperty("run.cronb");
		// The check is case-sensitive and null-safe: an unset property and "TRUE" both skip the
		// run, after only the start message has been logged.
		if(!"true".equals(runable)){
			log.info("不执行定时");
			return;
		}
		ActivityUser operateUser=new ActivityUser(userType,provinceCode,userRole);
		myYxAcProductLineStyleFacade.publishActivity(operateUser,"","");
		long s2=System.currentTimeMillis();
		log.info("定时发布活动页面结束：耗时："+(s2-s1)+"毫秒");
	}
 
	/**
	 * 设置 活动页面
	 */ 
	 public void setMyYxAcProductLineStyleFacade(
			YxAcProductLineStyleFacade myYxAcProductLineStyleFacade) {
		this.myYxAcProductLineStyleFacade = myYxAcProductLineStyleFacade;
	}
	 public void setUserRole(String userRole) {
		this.userRole = userRole;
	}
	 public void setUserType(String userType) {
		this.userType = userType;
	}
	 public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}
}
