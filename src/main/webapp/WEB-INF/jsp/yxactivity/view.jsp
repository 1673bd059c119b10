<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Activity</title></head><body>
<h1>Activity</h1>
<table border="1">
  <tr><th>Id</th><td><c:out value="${m.id}"/></td></tr>
  <tr><th>Code</th><td><c:out value="${m.acCode}"/></td></tr>
  <tr><th>Name</th><td><c:out value="${m.acName}"/></td></tr>
  <tr><th>Type</th><td><c:out value="${acType}"/></td></tr>
  <tr><th>State</th><td><c:out value="${m.state}"/></td></tr>
  <tr><th>Begins</th><td><fmt:formatDate value="${m.beginTime}" pattern="yyyy-MM-dd HH:mm:ss"/></td></tr>
  <tr><th>Ends</th><td><fmt:formatDate value="${m.endTime}" pattern="yyyy-MM-dd HH:mm:ss"/></td></tr>
  <tr><th>Created</th><td><fmt:formatDate value="${m.createDate}" pattern="yyyy-MM-dd HH:mm:ss"/></td></tr>
  <tr><th>Last edited</th><td><fmt:formatDate value="${m.lastEditDate}" pattern="yyyy-MM-dd HH:mm:ss"/> <c:out value="${m.lastEditUserid}"/></td></tr>
  <tr><th>Last approved</th><td><fmt:formatDate value="${m.lastApproveDate}" pattern="yyyy-MM-dd HH:mm:ss"/> <c:out value="${m.lastApproveUserid}"/></td></tr>
  <tr><th>Platform ids</th><td><c:out value="${paltformIds}"/></td></tr>
  <tr><th>Area code</th><td><c:out value="${m.cityCode}"/></td></tr>
  <%-- areaName breaks the line after every tenth area with <br> --%>
  <tr><th>Areas</th><td><c:out value="${areaName}" escapeXml="false"/></td></tr>
  <tr><th>Description</th><td><c:out value="${m.descreption}"/></td></tr>
</table>
<c:url var="e" value="beforeEditYxActivity.do"><c:param name="acId" value="${acId}"/></c:url><a href="${e}">Edit</a>
<c:url var="p" value="postActivityType.do"><c:param name="activityTypeId" value="${acType}"/><c:param name="ac_Id" value="${acId}"/><c:param name="view" value="view"/></c:url><a href="${p}">Extended properties</a>
<c:url var="k" value="checkVerifyActivity.do"><c:param name="acId" value="${acId}"/></c:url><a href="${k}">Approval record</a>
<a href="queryYxActivity.do">Back</a>
</body></html>
