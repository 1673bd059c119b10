<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %><%@ taglib prefix="mp" uri="/WEB-INF/marketplat.tld" %>
<%-- a new subgroup at the level and index asked for, to add to the tree editor's form --%>
<c:set var="gLevel" value="${level}"/><c:set var="gIndex" value="${index}"/><c:set var="gPath" value="${param.path}"/><c:set var="gId" value=""/><c:set var="gRelation" value=""/>
<%@ include file="groupBlock.jspf" %>
