/*
 * Servlet filter that lets a request through only for a known user whose grade may open the
 * requested URL. The user is read from the session first. If none is there, it is rebuilt from the
 * sessionId and uuId parameters by checking a shared cache, and then stored in the session.
 * canEnter compares the user's grade with level-to-URL rules read once from configuration. Any
 * failure redirects to the error page.
 */
package com.melrolix.marketplat.common.filter;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.framework.common.helper.SpringBeanHelper;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.cache.CacheFactory;
import com.melrolix.marketplat.base.common.AreaCodeUtil;
import com.melrolix.marketplat.base.dto.YxProductCompany;
import com.melrolix.marketplat.base.extbase.util.ActivityUser;
import com.melrolix.marketplat.base.product.model.dao.YxProductDAO;

import java.io.IOException;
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

/**
 * 用户权限过滤器
 */
 public class UserLevelAuthFilter implements Filter {
	private static final SinoLogger log = SinoLogger.getLogger();	
	
	/**
	 * Looked up from the Spring context each time a grade "0" user is resolved.
	 */
	private YxProductDAO myYxProductDAO=null;
	/**
	 * Both maps start null and are built together on the first canEnter call. Each is replaced by
	 * a fully built map, never filled in place.
	 */
	volatile Map<String,String> levelUrlMap=null;
	volatile Map<String,String> urlLevelMap=null;
	
	/**sessionId*/
 	private static final String SESSION_ID="sessionId";
 	
 	/**uuId*/
 	private static final String UUID="uuId";
	
	public void init(FilterConfig filterConfig) throws ServletException {
		 
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) 
	throws IOException, ServletException {
		
		HttpServletRequest req = (HttpServletRequest)request;
		log.info("**********url:"+req.getRequestURI());
		// The error page must pass straight through; otherwise the redirects below would be
		// filtered again and loop.
		if(req.getRequestURI().indexOf("/common/filterError.jsp")>-1){
			chain.doFilter(request, response);
			return;
		}
		HttpServletResponse res = (HttpServletResponse)response;
		
		ActivityUser userDto=(ActivityUser)req.getSession().getAttribute("AC_SESSION_USER");
		if(userDto==null){
			String sessionId=req.getParameter(SESSION_ID);
			String uuId=req.getParameter(UUID);
			// Both parameters are needed to resolve the user. With either one missing, the request
			// is redirected.
			if(sessionId!=null&&uuId!=null){
				userDto=getUserInfo(sessionId,uuId);
			}
			if(userDto==null){
				res.sendRedirect(req.getContextPath()+"/common/filterError.jsp");
				return;
			}
			// The user is cached in the session, so later requests skip the cache lookup.
			req.getSession().setAttribute("AC_SESSION_USER",userDto);
		}
		
		// This runs only after the session holds a user, which canEnter relies on.
		if(!canEnter(req)){
			res.sendRedirect(req.getContextPath()+"/common/filterError.jsp");
			return;
		}
		
		chain.doFilter(request, response);
	}
	
	/**
	 * 根据sessionid和uuid得到登录用户
	 * @param sessionid
	 * @param uuid
	 * @return
	 */
	private ActivityUser getUserInfo(String sessionid,String uuid){
		ActivityUser returnDTO=null;
		returnDTO = getUserInfoByCache(sessionid,uuid);
		if (null != returnDTO ){
			returnDTO.setProvinceCode(AreaCodeUtil.getAdminAreaCode());
			returnDTO.setSessionId(sessionid);
			returnDTO.setUuId(uuid);
			// For grade "0", the cache entries are removed only when a matching company is found,
			// so an unknown company's token can be tried again.
			if("0".equals(returnDTO.getUserGrade())){//商家
				myYxProductDAO=(YxProductDAO)SpringBeanHelper.getBeanContext().getBean("myYxProductDAO");
				YxProductCompany yxProductCompany=myYxProductDAO.getByCompanyNum(returnDTO.getLoginName());
				if(yxProductCompany!=null){
					log.info("商家已登录:"+yxProductCompany.getId()+"  "+yxProductCompany.getCompanyNum());
					returnDTO.setProductCompanyId(yxProductCompany.getId());
					
					CacheFactory.getCache().remove(sessionid);
					CacheFactory.getCache().remove(uuid);
				}else{
					log.info("商家不存在运营平台:"+returnDTO.getLoginName());
				}
				returnDTO.setUserRole("0");
				returnDTO.setUserType("2");//商家 
			}else{
				// Every other grade gets role "10", and its one-time cache entries are consumed
				// straight away.
				returnDTO.setUserRole("10");//所有权限
				returnDTO.setUserType("1");//非商家
				
				CacheFactory.getCache().remove(sessionid);
				CacheFactory.getCache().remove(uuid);
			}
		}
		return returnDTO;
	}
	
	
	/**
	 * 过滤
	 * @param request
	 * @return
	 */
	private boolean canEnter(HttpServletRequest request){
		// Drops the first path segment, for example /app/prod/list.do becomes /prod/list.do. The
		// second computation of the same value below is what is actually matched.
		String reqUrl2=request.getRequestURI().substring(request.getRequestURI().indexOf("/", 1));
		log.info("**********url:"+reqUrl2);
		boolean flag=false;
		
		if(levelUrlMap==null||urlLevelMap==null){
			Map<String,String> newLevelUrlMap=new HashMap<String,String>();
			Map<String,String> newUrlLevelMap=new HashMap<String,String>();
			String urls=GlobalConfig.getProperty("base.extend", "user.level.url");
			String[] levelUrls=urls.split(";");
			for(int i=0;i<levelUrls.length;i++){
				String levelUrl=levelUrls[i];
				// Each rule has the form level:value, and rules are separated by ';'. A rule
				// without ':' throws ArrayIndexOutOfBoundsException.
				String[] levInfos=levelUrl.split(":");
				String lKey=levInfos[0];
				String lvalue=levInfos[1];
				// Any other value is a comma list of URLs. Each URL is mapped to the levels
				// allowed to open it, and the level itself is marked needCheck.
				if(!"all".endsWith(lvalue)&&!"none".equals(lvalue)){
					String[] ls=lvalue.split(",");
					for(int j=0;j<ls.length;j++){
						String oldLevel=newUrlLevelMap.get(ls[j]);
						newUrlLevelMap.put(ls[j], oldLevel==null?lKey:oldLevel+","+lKey); 
					}
					lvalue="needCheck";
				}
				newLevelUrlMap.put(lKey, lvalue);	
			}
			// Example: "1:/a.do,/b.do;2:/a.do;3:all" builds urlLevelMap {/a.do=1,2, /b.do=1} and
			// levelUrlMap {1=needCheck, 2=needCheck, 3=all}.
			urlLevelMap=newUrlLevelMap;
			levelUrlMap=newLevelUrlMap;
		}
		
		ActivityUser userDto=(ActivityUser) request.
		getSession().
		getAttribute("AC_SESSION_USER");
		
		// A grade missing from the rules, or one marked none, is refused. A grade marked all is
		// let in without any URL check.
		String conUrl=levelUrlMap.get(userDto.getUserGrade());
		if(conUrl==null||conUrl.equals("none")){
			flag=false;
		}else if(conUrl.equals("all")){
			flag=true;
		}else{
			String reqUrl=request.getRequestURI().substring(request.getRequestURI().indexOf("/", 1));
			String le=urlLevelMap.get(reqUrl);
			// The commas around both sides keep grade 1 from matching 10. For example, ",10,2,"
			// does not contain ",1,", but it does contain ",2,".
			if(le==null||!(","+le+",").contains(","+userDto.getUserGrade()+",")){
				flag=false;
			}else{
				flag=true;
			}
			
			log.info("是否限:"+flag+":level:"+userDto.getUserGrade()+"\t url:"+reqUrl);
		}
		log.info("是否限:"+flag+":level:"+userDto.getUserGrade());
		return flag;
	}

	
	
   public ActivityUser getUserInfoByCache(String sessionId,String uuId){
	   	ActivityUser userDto = null;
	   	try{
	   		// The cache maps sessionId to uuId, and uuId to the user's JSON. The request's uuId
	   		// must match the stored one.
	   		String mUid = (String) CacheFactory.getCache().get(sessionId);
	   		if(mUid!=null){
	   			if(mUid.equals(uuId)){
	   				String uJson = (String) CacheFactory.getCache().get(mUid);
	   				if(uJson!=null){
	   					// The JSON is turned into LoginUserInfo. Its user type becomes the grade,
	   					// and its user id becomes the login name.
	   					LoginUserInfo loginU = (LoginUserInfo)JSONObject.toBean(JSONObject.fromObject(uJson), LoginUserInfo.class);
	   					if(loginU!=null){
	   						userDto = new ActivityUser();			
	   						userDto.setUserGrade(loginU.getUserType());
	   						userDto.setLoginName(loginU.getUserId());
	   					}else{
	   						log.info("用户没有登录,loginU:"+loginU);
	   					}
	   				}					
	   			}else{
	   				log.info("用户没有登录,uuid不同");
	   			}
	   		}else{
	   			log.info("用户没有登录,mUid:"+mUid);
	   		}	   				   		
		}catch(Exception e){
			log.error("获取用户信息报错");
		}
		return userDto;
    }

		
	public void destroy() {
		
	}
}
