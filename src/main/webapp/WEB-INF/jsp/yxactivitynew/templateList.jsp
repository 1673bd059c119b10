<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- The activities of an activity list template (tempId; by default the default aclist template): the
     template's page (page) shows them; areaCodeWbCheckboxJson.do answers the user's cities as JSON
     {areaCode: areaName}; existSelfActivityPage.do?acType=.. answers whether <acType>/acproduct/yxproduct/
     querySelfActivityInfo.do exists (true/false). --%>
<html><head><meta charset="UTF-8"><title>Activities by template</title></head><body>
<h1>Activities of <c:out value="${areaCodeWb.areaName}"/></h1>
<form action="queryTemplateYxActivity.do" method="get">
  <input type="hidden" name="tempId" value="<c:out value='${tempId}'/>">
  <input type="hidden" name="isFirstEnter" value="1">
  Name <input name="q_acName" value="<c:out value='${q_acName}'/>">
  State <input name="acState" value="<c:out value='${acState}'/>">
  Platform id <input name="platformId" value="<c:out value='${platformId}'/>">
  Area <select name="_areaCode"><c:forEach items="${areaCodelist}" var="a">
    <option value="<c:out value='${a.areaCode}'/>" ${a.areaCode == areaCode ? 'selected' : ''}><c:out value="${a.areaName}"/></option></c:forEach></select><br>
  Begins (yyyy-MM-dd) <input name="bt" value="<c:out value='${bt}'/>">
  Ends <input name="et" value="<c:out value='${et}'/>">
  Page <input name="pageNum" value="<c:out value='${pageNum}'/>" size="3"> (<c:out value="${pageSize}"/> a page)
  <input type="submit" value="Search">
</form>
<table border="1">
  <tr><th>Template</th><td><c:out value="${tempId}"/></td></tr>
  <tr><th>Template page</th><td><c:out value="${page}"/>
    <c:if test="${not empty page}"><c:url var="p" value="../app"><c:param name="service" value="page"/><c:param name="page" value="${page}"/></c:url><a href="${p}">Open</a></c:if></td></tr>
  <tr><th>User type / role</th><td><c:out value="${userType}"/> / <c:out value="${userRole}"/></td></tr>
</table>
<c:url var="add" value="../yxactemplates/showActivityFrom.do"><c:param name="flag" value="add"/><c:param name="tempId" value="${tempId}"/></c:url><a href="${add}">Start an activity</a>
<form action="../yxactemplates/showActivityFrom.do" method="get">
  <input type="hidden" name="flag" value="edit"><input type="hidden" name="tempId" value="<c:out value='${tempId}'/>">
  Activity id <input name="acId"> <input type="submit" value="Edit">
</form>
<form action="beforeTemplatesAddYxApproveUpload.do" method="get">
  Activity id <input name="acId"> <input type="submit" value="Submit for approval">
</form>
<form action="deleteTemplatesYxActivity.do" method="post">
  Activity ids (comma separated) <input name="ids"> <input type="submit" value="Delete">
</form>
<a href="main.do">Main</a>
</body></html>
