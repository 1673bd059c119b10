<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Edit condition area permission</title></head><body>
<h1>Edit condition area permission of platform <c:out value="${platformId}"/></h1>
<c:if test="${not empty purTypeCodes}"><p>Chosen: <c:out value="${purTypeCodes}"/></p></c:if>
<form action="editYxPlatformPurview.do" method="post">
  <input type="hidden" name="id" value="<c:out value='${param.id}'/>">
  Area code <input name="areaCode"><br>
  Rule id <input name="configId"><br>
  Platform id <input name="platformId" value="<c:out value='${platformId}'/>"><br>
  <input type="submit" value="Save">
  <c:url var="b" value="queryYxPlatformPurview.do"><c:param name="platformId" value="${platformId}"/></c:url><a href="${b}">Back</a>
</form>
</body></html>
