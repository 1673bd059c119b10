<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Activities approved to go offline</title></head><body>
<h1>Activities approved to go offline</h1>
<form action="queryYxDownActivity.do" method="get">
  Name <input name="acName" value="<c:out value='${dto.acName}'/>">
  Code <input name="acCode" value="<c:out value='${dto.acCode}'/>">
  Type <input name="acType" value="<c:out value='${param.acType}'/>">
  Platform id <input name="platformId" value="<c:out value='${platformId}'/>"><br>
  Begins after (yyyy-MM-dd) <input name="beginTime_date" value="<c:out value='${param.beginTime_date}'/>">
  Ends before (yyyy-MM-dd) <input name="endTime_date" value="<c:out value='${param.endTime_date}'/>">
  <input type="submit" value="Search">
</form>
<form action="exportYxDownActivity.do" method="post">
  <input type="hidden" name="exportParam" value="<c:out value='platformId=${platformId}&acName=${dto.acName}&acType=${param.acType}'/>">
  <input type="submit" value="Export to Excel">
</form>
<table border="1">
  <tr><th>Code</th><th>Name</th><th>Type</th><th>State</th><th>Platforms</th><th>Begins</th><th>Ends</th><th>Approved</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <tr>
    <td><c:out value="${m.acCode}"/></td>
    <td><c:out value="${m.acName}"/></td>
    <td><c:out value="${m.tbTYxActivityTypeDTO.acTypeCode}"/></td>
    <td><c:out value="${m.state}"/></td>
    <td><c:out value="${m.platformName}"/></td>
    <td><fmt:formatDate value="${m.beginTime}" pattern="yyyy-MM-dd HH:mm:ss"/></td>
    <td><fmt:formatDate value="${m.endTime}" pattern="yyyy-MM-dd HH:mm:ss"/></td>
    <td><fmt:formatDate value="${m.lastApproveDate}" pattern="yyyy-MM-dd HH:mm:ss"/></td>
    <td><c:url var="o" value="upActivity.do"><c:param name="acId" value="${m.id}"/><c:param name="upOrdown" value="7"/></c:url><a href="${o}">Take offline</a>
        <c:url var="v" value="detailYxActivity.do"><c:param name="id" value="${m.id}"/></c:url><a href="${v}">View</a></td>
  </tr>
  </c:forEach>
</table>
<jsp:include page="../common/paging.jsp"/>
<a href="queryYxActivity.do">Back</a>
</body></html>
