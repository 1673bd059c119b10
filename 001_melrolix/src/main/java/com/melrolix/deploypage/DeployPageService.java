/*
 * A Tapestry page base that, on each render, calls a Spring bean method chosen by request
 * parameters and keeps the returned page object for the template. The bean name, method name,
 * comma-separated parameter types and values come from the request. getMethodClass turns the type
 * names into classes for the method lookup, and getMethodObject turns the values into matching
 * objects for the call. When the result has a non-null totalPage, it and pageSuffix are copied
 * into request attributes, which DeployPageServlet reads after its forward. Any failure is logged
 * and not rethrown.
 */
package com.melrolix.deploypage;

import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.extbase.util.ActivityUser;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public abstract class DeployPageService  extends BasePage  implements PageRenderListener{
	private static final SinoLogger log = SinoLogger.getLogger();
	private Object pageObject;
	public void pageBeginRender(PageEvent event) {
		// Reset first so that a failure later in this render cannot leave the previous render's
		// object in place.
		pageObject = null;
		try{
			WebApplicationContext beanContext = WebApplicationContextUtils.getRequiredWebApplicationContext(getRequest().getSession().getServletContext());//取spring容器
			String serviceObjectName = getRequest().getParameter("serviceObjectName");//spring中业务bean名字
			String callMethod = getRequest().getParameter("callMethod");//方法名
			String methodParaType = getRequest().getParameter("methodParaType");//方法参数类型，与方法参数的简单类型通过逗号分隔
			String methodParaValue = getRequest().getParameter("methodParaValue");//方法参数对应的值，与参数类型的顺序对应
			ActivityUser userDto = (ActivityUser)getRequest().getSession().getAttribute("AC_SESSION_USER");
			Object serviceObject = beanContext.getBean(serviceObjectName);//取业务类
			//固定添加到后面的参数，现在包括用户等级和产品产品组ID，方法有带这两个参数的形式时
			if(userDto != null){
				// If a user is in session and the bean also has an overload with two extra String
				// parameters, that overload is chosen and is given the user's grade and product
				// company id. For example, type "int" with value "3" becomes "int,String,String"
				// with "3,<grade>,<companyId>". Otherwise the given parameters are used unchanged.
				try{
					serviceObject.getClass().getMethod(callMethod, getMethodClass((methodParaType +",String,String").split(",")));
					methodParaType +=",String,String";
					methodParaValue += "," + userDto.getUserGrade()+","+userDto.getProductCompanyId();
				}catch (NoSuchMethodException e) {
					//没有时按写定的参数调用
				}
			}
			String[] paraType = methodParaType.split(",");
			String[] paraValue = methodParaValue.split(",");
			//以上封装要调用的方法
			Class[] paraTypeClass =getMethodClass(paraType);//取方法参数类型行，封装成class类型的类型数组
			// getMethod finds only public methods, and the types must match exactly, so a type
			// name of Integer looks up an int parameter.
			Method method = (Method)serviceObject.getClass().getMethod(callMethod, paraTypeClass);//取方法，构造方法时需要参数的类型
			//只调用生成页面对象的方法
			if(!BaseVo.class.isAssignableFrom(method.getReturnType())){
				throw new NoSuchMethodException(callMethod + " 不返回页面对象");
			}
			Object[] paraValueClass =  getMethodObject(paraType, paraValue);//取方法参数值，构造参数需要参数的对象数组
			// pageObject is assigned before the field reads below, so it stays set even if those
			// fields are missing.
			pageObject = method.invoke(serviceObject, paraValueClass);
			//静态页面处理，如果为静态页面时需要设置总页数
			Field totalPageField = pageObject.getClass().getField("totalPage");
			Field pageSuffixField = pageObject.getClass().getField("pageSuffix");
			// getField finds only public fields, so a page object without public totalPage and
			// pageSuffix fields ends the render here with NoSuchFieldException.
			Object totalPageFieldValue = totalPageField.get(pageObject);
			Object pageSuffixFieldValue = pageSuffixField.get(pageObject);
			if(totalPageFieldValue != null){
				// pageSuffix is published only when totalPage is non-null; field values of other
				// types fail these casts and go to the catch.
				getRequest().setAttribute("totalPage", (Integer)totalPageFieldValue);
				getRequest().setAttribute("pageSuffix", (String)pageSuffixFieldValue);
			}
		}catch (Exception e) {
			e.printStackTrace();
			log.error("error"+e);
		}
	}
	/**
	 * int/Integer, float/Float, double/Double and boolean/Boolean map to primitive classes, and
	 * every other name, including an empty one, maps to String. For example, {"Integer","Long"}
	 * gives {int.class, String.class}. A null entry throws at trim.
	 */
	public Class[] getMethodClass(String[] type){
		Class[] cs = new Class[type.length];
		for(int i = 0; i<cs.length;i++){
			if(!type[i].trim().equals("")||type[i]!=null){
				if(type[i].equals("int")||type[i].equals("Integer")){
					cs[i] = int.class;
				}else if(type[i].equals("float")||type[i].equals("Float")){
					cs[i] = float.class;
				}else if(type[i].equals("double")||type[i].equals("Double")){
					cs[i] = double.class;
				}else if(type[i].equals("boolean")||type[i].equals("Boolean")){
					cs[i] = boolean.class;
				}else{
					cs[i] = String.class;
				}
			}
		}
		return cs;
	}
	/**
	 * Each value is converted using the type name at the same index, so type needs at least as
	 * many entries as param. A numeric value that does not parse, such as " 3" with its space,
	 * throws NumberFormatException. A boolean is true only for "true", ignoring case.
	 */
	public Object[] getMethodObject(String[] type,String[] param){
		Object[] obj = new Object[param.length];
		for(int i = 0; i<obj.length;i++){
			if(!param[i].trim().equals("")||param[i]!=null){
				if(type[i].equals("int")||type[i].equals("Integer")){
					obj[i] = new Integer(param[i]);
				}else if(type[i].equals("float")||type[i].equals("Float")){
					obj[i] = new Float(param[i]);
				}else if(type[i].equals("double")||type[i].equals("Double")){
					obj[i] = new Double(param[i]);
				}else if(type[i].equals("boolean")||type[i].equals("Boolean")){
					obj[i] = new Boolean(param[i]);
				}else{
					obj[i] = param[i];
				}
			}
		}
		return obj;
	}
	public Object getPageObject() {
		return pageObject;
	}
	public void setPageObject(Object pageObject) {
		this.pageObject = pageObject;
	}

}
