/*
 * Servlet filter that, for each request whose URL matches none of the configured exclusions, puts
 * a login identity into the HTTP session. It builds a User with a set login name and real name,
 * looks up that login's province code, user type and role through ConvertUtilCache, and stores the
 * login name under SESSION_LOGIN_NAME and an ActivityUser under AC_SESSION_USER. init reads the
 * exclusion list once, and isNeedNotCheck consults it on every doFilter call.
 */
package com.melrolix.marketplat.base.extbase.filter;

import com.melrolix.bms.client.bean.User;
import com.melrolix.common.util.StringUtils;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.extbase.util.ActivityUser;
import com.melrolix.marketplat.base.extbase.util.ConvertUtilCache;
import com.melrolix.marketplat.base.extbase.util.TUser;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ForeignLoginFilter implements Filter
{
    /**
     * 忽略的URL
     */
    private String[] notfilterUrl;
    private static final SinoLogger log = SinoLogger.getLogger();
    public void destroy()
    {
    }

    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain chain) throws IOException, ServletException
    {
        HttpServletRequest request = (HttpServletRequest)servletRequest;
        HttpServletResponse response = (HttpServletResponse)servletResponse;
        String reqUrl = request.getRequestURL().toString();
        // 在session中的登录用户名
        String sessionLoginName = (String) request.getSession().getAttribute("SESSION_LOGIN_NAME"); 

        // 判断是否需要过滤
        if (! isNeedNotCheck(reqUrl))
        {
        	User user = new User();
        	user.setUserLoginName("superman");
        	user.setUserRealName("安徽");
            if (user != null)
            {
                // 当前用户
                String loginName = user.getUserLoginName(); 
                // The session user is rebuilt only on the first request of a session or when the
                // stored name differs; a stored name equal to the current login name skips the
                // cache lookup entirely.
                if(sessionLoginName == null || (sessionLoginName != null && !sessionLoginName.equals(loginName))){
                    String userName = user.getUserRealName();
                    TUser tuser=ConvertUtilCache.getUserByloginName(loginName);
                    String provinceCode=tuser.getProvinceCode();
                    String userType=tuser.getUserType();
                    String userRole=tuser.getUserRole();
                    ActivityUser acUser=new ActivityUser();
                    acUser.setUserType(userType);
                    acUser.setLoginName(loginName);
                    acUser.setUserName(userName);
                    acUser.setProvinceCode(provinceCode);
                    acUser.setUserRole(userRole);
                    // Both attributes are written together, so the name checked above always
                    // matches the ActivityUser it describes.
                    request.getSession().setAttribute("SESSION_LOGIN_NAME",loginName);
                    request.getSession().setAttribute("AC_SESSION_USER", acUser);
                }

            }
        }
        // The request continues down the chain whether it was excluded, updated or left alone.
        chain.doFilter(request, response);
    }

    public void init(FilterConfig filterConfig) throws ServletException
    {
        if (StringUtils.isNotBlank(filterConfig.getInitParameter("notfilterUrl")))
        {
            // Entries are split on commas and trimmed, so "/login, /static" becomes ["/login",
            // "/static"]; without the parameter the array stays null and no URL is excluded.
            String[] ex = filterConfig.getInitParameter("notfilterUrl").trim().split(",");
            notfilterUrl = new String[ex.length];
            for (int i = 0; i < ex.length; i++)
            {
                notfilterUrl[i] = ex[i].trim();
            }
        }
    }
    private boolean isNeedNotCheck(String uri)
    {
        if (notfilterUrl != null)
        {
            for (int i = 0; i < notfilterUrl.length; i++)
            {
                // This is a plain substring test against the request URL (scheme, host and path,
                // no query string), so "/static" matches any URL that contains it anywhere.
                if (uri.contains(notfilterUrl[i]))
                {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
