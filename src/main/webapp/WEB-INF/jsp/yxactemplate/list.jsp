<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Deployed page templates</title></head><body>
<h1>Deployed page templates</h1>
<form action="listTemplates.do" method="get">
  Platform <select name="platId"><option value="">all</option><c:forEach items="${plist}" var="p">
    <option value="<c:out value='${p.id}'/>" ${p.id == platId ? 'selected' : ''}><c:out value="${p.name}"/></option></c:forEach></select>
  Activity type <select name="acType"><option value="">all</option><c:forEach items="${tlist}" var="t">
    <option value="<c:out value='${t.acTypeCode}'/>" ${t.acTypeCode == acType ? 'selected' : ''}><c:out value="${t.acTypeName}"/></option></c:forEach></select>
  <input type="submit" value="Search">
</form>
<form action="uploadResource.do" method="post" enctype="multipart/form-data">
  Template zip, named &lt;platform id&gt;_&lt;activity type&gt;_&lt;activity id&gt;.zip (folders images, js, style) <input type="file" name="file">
  <input type="submit" value="Upload">
</form>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="deleteTemplates.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids">
<table border="1">
  <tr><th></th><th>Activity code</th><th>Activity</th><th>Activity type</th><th>Platform</th><th>Deployed</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <c:url var="q" value=""><c:param name="tempId" value="${m.TEMPID}"/></c:url>
  <tr>
    <td><input type="checkbox" name="id" value="<c:out value='${m.TEMPID}'/>"></td>
    <td><c:out value="${m.AC_CODE}"/></td>
    <td><c:out value="${m.AC_NAME}"/> (<c:out value="${m.ACID}"/>)</td>
    <td><c:out value="${m.AC_TYPE_NAME}"/></td>
    <td><c:out value="${m.PLATNAME}"/></td>
    <td><c:out value="${m.DEPLOY_TIME}"/></td>
    <td><a href="previewTemplate.do${q}">Preview</a> <a href="beforeDeployTemplate.do${q}">Deploy</a> <a href="showpage.do${q}">Page</a>
        <c:url var="d" value="deleteTemplates.do"><c:param name="ids" value="${m.TEMPID}"/></c:url><a href="${d}">Delete</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
