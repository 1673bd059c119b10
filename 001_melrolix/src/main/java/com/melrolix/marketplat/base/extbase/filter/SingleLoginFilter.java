/*
 * Servlet filter that signs a user into the HTTP session from an encrypted credential in the
 * request parameter c_. For URLs that the exclusion list from init does not match, the parameter
 * is URL-decoded, decrypted with DESede and Base64 through Des using desKey, URL-decoded again and
 * parsed as XML. The u element's lName and rName attributes give the login and real name. When the
 * session's USERACCOUNTID is missing or different, an ActivityUser is built from ConvertUtilCache
 * data and stored as AC_SESSION_USER.
 */
package com.melrolix.marketplat.base.extbase.filter;

import com.melrolix.common.util.Des;
import com.melrolix.common.util.StringUtils;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.extbase.util.ActivityUser;
import com.melrolix.marketplat.base.extbase.util.ConvertUtilCache;
import com.melrolix.marketplat.base.extbase.util.TUser;

import java.io.IOException;
import java.io.StringReader;
import java.net.URLDecoder;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class SingleLoginFilter implements Filter
{
	/**
	 * Key for the DESede decryption, read from the desKey init parameter; it is null when that
	 * parameter is absent.
	 */
	private String desKey;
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
        try
        {
            // 判断是否需要过滤
            if (! isNeedNotCheck(reqUrl))
            {
            	String credital = request.getParameter("c_");
            	if(StringUtils.isNotBlank(credital)){
            		// The raw, still-encoded parameter is stored in the session before any
            		// decoding, so it is kept even when decryption or parsing later fails.
            		request.getSession().setAttribute("credital", request.getParameter("c_"));
            		credital=URLDecoder.decode(credital,"UTF-8");
            		//编码问题的处理，现在方法是尽早完成decode
                    log.info("::::::Method:" + request.getMethod());
                    log.info("::::::credital length:" + credital.length());
                    log.info("::::::desKey:" + (StringUtils.isNotBlank(desKey) ? "******" : desKey));
                    // 固定使用DESede算法
                    log.info("::::::Des.DESede:DESede");
                    credital=Des.deEncrytWithBase64("DESede", credital, desKey);
                    // A second URL decode runs on the plaintext, so XML that was percent-encoded
                    // before encryption is restored before parsing.
                    credital=URLDecoder.decode(credital,"UTF-8");
            		
            		//解析xml获取用户ID，禁止DOCTYPE以防外部实体注入
                    SAXReader reader = new SAXReader();
                    reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                    Document  root = reader.read(new StringReader(credital));
                    Element e = root.getRootElement();
                    // If the root has no u child, u is null here; the resulting exception goes to
                    // the catch block and leaves the session user unchanged.
                    Element u = e.element("u");
                    String loginName =u.attributeValue("lName");
                    log.info("BMS登陆账号："+loginName);
            		if(loginName!=null){
            			String oaccountId =(String)request.getSession().getAttribute("USERACCOUNTID");
            			// The user is refreshed when the session has no account id or holds a
            			// different one; stored "a" with credential "b" replaces the user, while
            			// "a" with "a" keeps the existing session data.
            			if((StringUtils.isNotBlank(loginName) && StringUtils.isNotBlank(oaccountId) && !loginName.equals(oaccountId)) || StringUtils.isBlank(oaccountId)){
            				String userName = u.attributeValue("rName");
            				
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
            		        request.getSession().setAttribute("USERACCOUNTID",loginName);
            		        request.getSession().setAttribute("AC_SESSION_USER", acUser);
            				
            			}
            		}

            	}
            }
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        	log.info("获取用户信息失败："+e.getMessage());
        }
        // Reached after success and after a caught failure, so a bad or missing credential does
        // not stop the request.
        chain.doFilter(request, response);
    }

    public void init(FilterConfig filterConfig) throws ServletException
    {
    	desKey = filterConfig.getInitParameter("desKey");
        if (StringUtils.isNotBlank(filterConfig.getInitParameter("notfilterUrl")))
        {
            // Entries are trimmed after the split; an empty entry, such as the middle of "a,,b",
            // becomes "" and through contains matches every URL.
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
