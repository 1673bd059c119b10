<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %><%@ taglib prefix="mp" uri="/WEB-INF/marketplat.tld" %>
<html><head><meta charset="UTF-8"><title>Products of the activity</title></head><body>
<h1>Products of the activity</h1>
<c:url var="list" value="../../groupon/acproduct/yxproduct/queryProduct.do"><c:param name="acType" value="groupon"/><c:param name="acId" value="${acId}"/></c:url>
<p>Activity <c:out value="${acId}"/>: <a href="${list}">its products</a></p>
</body></html>
