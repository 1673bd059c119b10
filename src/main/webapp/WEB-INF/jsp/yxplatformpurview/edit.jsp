<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<html><head><meta charset="UTF-8"><title>Platform activity types</title></head><body>
<h1>Activity types of platform <c:out value="${platformId}"/></h1>
<form action="editYxPlatformPurview.do" method="post">
  <input type="hidden" name="platformId" value="<c:out value='${platformId}'/>">
  <c:set var="chosen" value=",${purTypeCodes}"/>
  <c:forEach items="${aclist}" var="t">
    <c:set var="one" value=",${t.acTypeCode},"/>
    <label><input type="checkbox" name="acTypeCodes" value="<c:out value='${t.acTypeCode}'/>" ${fn:contains(chosen, one) ? 'checked' : ''}> <c:out value="${t.acTypeName}"/></label><br>
  </c:forEach>
  <input type="submit" value="Save">
  <c:url var="b" value="queryYxPlatformPurview.do"><c:param name="platformId" value="${platformId}"/></c:url><a href="${b}">Back</a>
</form>
</body></html>
