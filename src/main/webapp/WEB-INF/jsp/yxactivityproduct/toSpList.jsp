<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %><%@ taglib prefix="mp" uri="/WEB-INF/marketplat.tld" %>
<html><head><meta charset="UTF-8"><title>Order of the products</title></head><body>
<h1>Order of the products</h1>
<c:url var="list" value="../../groupon/acproduct/yxproduct/queryProduct.do"><c:param name="acType" value="groupon"/><c:param name="acId" value="${acId}"/></c:url>
<p>Activity <c:out value="${acId}"/>: <a href="${list}">its products</a></p>
</body></html>
