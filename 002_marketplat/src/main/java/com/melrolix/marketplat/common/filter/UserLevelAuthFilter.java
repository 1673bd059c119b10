/*
 * Admits a request only for a user whose grade may reach the requested path, and otherwise
 * redirects to the configured home page. The user comes from the session attribute "userDTO", or,
 * if absent, from the sessionId and uuId request parameters resolved through the cache. A resolved
 * user of grade "0" also needs a company record for its user id, whose id is copied onto the DTO.
 * canEnter parses the user.level.url setting once into two maps shared by all requests and checks
 * the grade against them. init must run first, because it loads the DAO, the home page and the
 * user-info service URL.
 */
package com.melrolix.marketplat.common.filter;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.cache.CacheFactory;
import com.melrolix.marketplat.base.common.UserDTO;
import com.melrolix.marketplat.base.dto.YxProductCompany;
import com.melrolix.marketplat.base.product.model.dao.YxProductDAO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class UserLevelAuthFilter implements Filter {
	
	private static final SinoLogger log = SinoLogger.getLogger();
	
	private YxProductDAO myYxProductDAO = null;
	private String homePage = null;
	
	/**
	 * Filled lazily on the first canEnter call. levelUrlMap maps grade to "all", "none" or
	 * "needCheck"; urlLevelMap maps each listed path to its grades, joined by ','.
	 */
	volatile Map<String , String> levelUrlMap = null;	//会员等级对应可进行访问的URL
	volatile Map<String ,String> urlLevelMap = null;
	
	private static final String USER_DTO = "userDTO";
	
	/**
	 * Static, so it is shared by every instance; it is set by init and read by createPoxy, which
	 * uses the empty string if init has not run.
	 */
	private static String userWebUrl = "";
	
	private static final String SESSION_ID = "sessionId";
	
	private static final String UUID = "uuId";
	
	public UserLevelAuthFilter() {
		
	}

	public void destroy() {
		
	}

	public void doFilter(ServletRequest request, ServletResponse response,FilterChain chain) throws IOException, ServletException {
		HttpServletRequest req = (HttpServletRequest) request;
		HttpServletResponse res = (HttpServletResponse) response;

		// A user already in the session skips the parameter lookup and the company check, and only
		// the grade check runs.
		UserDTO userDto = (UserDTO)req.getSession().getAttribute(USER_DTO) ;
		
		//用户没有登陆就取链接带的登陆信息
		if (userDto==null) {
			String sessionid = request.getParameter(SESSION_ID);
			String uuid = request.getParameter(UUID);
			
			// Any exception during the lookup is caught inside it and yields null, so a failed
			// lookup also redirects.
			UserDTO returnDTO = getUserInfoByCache(sessionid, uuid);
				
			//用户没有登陆
			if(returnDTO==null) {
				res.sendRedirect(homePage);
				return ;
			}
			//如果是商家用户，查该商家是否存在，如果不存在就不让访问
			if("0".equals(returnDTO.getUserGrade())){
				// The user id is used as the company number; when no company matches, the request
				// is redirected before any grade check.
				YxProductCompany yxProductCompany = myYxProductDAO.getByCompanyNum(returnDTO.getUserId());
				if(yxProductCompany==null){
					res.sendRedirect(homePage);
					return ;
				}
				log.info(yxProductCompany.getId()+"  "+yxProductCompany.getCompanyNum());
				returnDTO.setProductCompanyId(yxProductCompany.getId());
			}
			
			boolean cf = canEnter(req, returnDTO);
			if(!cf){
				//无权访问，跳转
				res.sendRedirect(homePage);
				return ;
			}
			
			// The DTO goes into the session before the rest of the chain runs, so downstream
			// code in this request sees the userDTO.
			//将登陆用户信息放到session中
			req.getSession().setAttribute(USER_DTO, returnDTO);
			
			chain.doFilter(request, response);
		}else{
			boolean cf = canEnter(req, userDto);
			if(!cf){
				//无权访问，跳转
				res.sendRedirect(homePage);
				return ;
			}
			chain.doFilter(request, response);
		}
		
		
	}

	public void init(FilterConfig filterConfig) throws ServletException {
		BeanFactory beans = WebApplicationContextUtils
				.getWebApplicationContext(filterConfig.getServletContext());
		// Looked up by bean name from the Spring web context of this servlet context.
		myYxProductDAO = (YxProductDAO)beans.getBean("myYxProductDAO");
		homePage = GlobalConfig.getProperty("base.extend", "homePage");
		userWebUrl = GlobalConfig.getProperty("base.extend", "get.user.info.url");
		log.info("myYxProductDAO="+myYxProductDAO);
		log.info("homePage="+homePage);
	}
	
	/**
	 * 判断用户等级是否可访问当前请求的URL
	 */
	private boolean canEnter(HttpServletRequest request, UserDTO userDto){
		// The path is the URI from its second '/' on, so "/app/coupon/load" gives "/coupon/load",
		// which is the key looked up in urlLevelMap.
		String reqUrl2 = request.getRequestURI().substring(request.getRequestURI().indexOf("/", 1));
		log.info("**********url:"+reqUrl2);
		
		boolean flag = false;
		
		// The new maps are filled locally and assigned only after parsing finishes, so a reader
		// finds either null or a fully built map.
		if(levelUrlMap ==null || urlLevelMap == null){
			Map<String,String> newLevelUrlMap = new HashMap<String,String>();
			Map<String,String> newUrlLevelMap =  new HashMap<String,String>();
			String urls = GlobalConfig.getProperty("base.extend", "user.level.url");  //如SYP:coupon/corporGift/load,coupon/corporGift/toSelectInfo;SYT:none;WJY:all
			// Rules are separated by ';' and each is "grade:value", where value is "all", "none"
			// or a comma-separated path list.
			String[] levelUrls = urls.split(";");
			for(int i =0;i<levelUrls.length;i++){
				String levelUrl = levelUrls[i];	//  SYP:coupon/corporGift/load,coupon/corporGift/toSelectInfo
				String[] levInfos = levelUrl.split(":");	//  e:l  as  SYP:coupon/corporGift/load,coupon/corporGift/toSelectInfo
				String lKey = levInfos[0];		//等级
				String lvalue = levInfos[1];	//all none or url
				if(!"all".endsWith(lvalue) && !"none".equals(lvalue)){
					String[] ls = lvalue.split(",");	//coupon/corporGift/load  coupon/corporGift/toSelectInfo
					for(int j =0;j<ls.length;j++){
						// If a path is listed under several grades, each of them is kept.
						String oldLevel = newUrlLevelMap.get(ls[j]);
						newUrlLevelMap.put(ls[j], oldLevel==null ? lKey : oldLevel+","+lKey);//coupon/corporGift/load--SYP   coupon/corporGift/toSelectInfo
					}
					// A grade with a path list is stored as "needCheck", and its paths go into
					// urlLevelMap.
					lvalue="needCheck";
				}
				newLevelUrlMap.put(lKey, lvalue);	//SYP--needCheck
			}
			urlLevelMap = newUrlLevelMap;
			levelUrlMap = newLevelUrlMap;
		}
		
		// A grade missing from the config gives null here and may enter nothing.
		String conUrl = levelUrlMap.get(userDto.getUserGrade());
		if(conUrl==null || conUrl.equals("none")){	//不可进入
			flag= false;
		}else if (conUrl.equals("all")){	//全部可进入
			flag= true;
		}else{					//部分可进
			String reqUrl = request.getRequestURI().substring(request.getRequestURI().indexOf("/", 1));
			String  le = urlLevelMap.get(reqUrl);
			// Wrapping both sides in commas matches whole grades only: with le "SYP,WJY", grade
			// "WJY" finds ",WJY," in ",SYP,WJY," and passes, while grade "WJ" does not.
			if(le==null || !(","+le+",").contains(","+userDto.getUserGrade()+",")){
				flag= false;
			}else{
				flag= true;
			}
			log.info("是否限:"+flag+":level:"+userDto.getUserGrade()+"\t url:"+reqUrl);
		}
		log.info("是否限:"+flag+":level:"+userDto.getUserGrade());
		return flag;
	}
	
	/**
	 * 用户登录信息
	 * @param sessionId
	 * @param uuId
	 * @return
	 */
	public UserDTO getUserInfoByInterface(String sessionId, String uuId) {
		
		UserDTO userDto = null;
		try {
			// A new proxy is built on each call, so every lookup goes to the remote service at
			// userWebUrl.
			B2bTuanGouService myB2bTuanGouService = createPoxy();
			LoginUserInfo loginU = myB2bTuanGouService.getUserInfo(sessionId, uuId);
			if(loginU !=null){
				userDto = new UserDTO();
				userDto.setUserGrade(loginU.getUserType());
				userDto.setUserId(loginU.getUserId());
			}
			
		} catch (Exception e) {
			log.error("获取用户信息报错");
		}
		return userDto;
	}
	
	public UserDTO getUserInfoByCache(String sessionId, String uuId) {
		UserDTO userDto = null;
		try {
			// The cache maps the session id to a uuid, and a user counts as logged in only when
			// that uuid equals the uuId passed in.
			String mUid = (String) CacheFactory.getCache().get(sessionId);
			if (mUid != null) {		//登录用户
				if (mUid.equals(uuId)) {
					// Step two uses the uuid itself as the key of the user's cached JSON.
					String uJson = (String) CacheFactory.getCache().get(mUid);				//直接以uuid作为缓存key, 缓存用户信息
					if(uJson!=null){
						// Only the user type, used as the grade, and the user id are taken from
						// the JSON.
						LoginUserInfo loginU = (LoginUserInfo) JSONObject.toBean(JSONObject.fromObject(uJson), LoginUserInfo.class);
						if(loginU !=null){
							userDto = new UserDTO();
							userDto.setUserGrade(loginU.getUserType());
							userDto.setUserId(loginU.getUserId());
						}else{
							log.info("用户没有登录");
						}
					}
				}else{
					log.info("用户没有登录");
				}
			}else{
				log.info("用户没有登录");
			}
			
		} catch (Exception e) {
			log.error("获取用户信息报错");
		}
		return userDto;
	}
	
	/**
	 * 构造B2bTuanGouService的代理接口
	 * 
	 * @return
	 * @throws MalformedURLException
	 */
	private static B2bTuanGouService createPoxy() throws MalformedURLException {

		B2bTuanGouService service = null;

		// ObjectServiceFactory builds a service model from the interface, and XFireProxyFactory
		// binds a client proxy for it to userWebUrl.
		Service model = new ObjectServiceFactory().create(B2bTuanGouService.class);
		service = (B2bTuanGouService) new XFireProxyFactory().create(model, userWebUrl);

		return service;
	}
}
