<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Activities to approve</title></head><body>
<h1>Activities to approve</h1>
<form action="queryYxActivityVerify.do" method="get">
  Name <input name="acName" value="<c:out value='${dto.acName}'/>">
  Code <input name="acCode" value="<c:out value='${dto.acCode}'/>">
  Type <input name="acType" value="<c:out value='${param.acType}'/>">
  Platform id <input name="platformId" value="<c:out value='${platformId}'/>">
  State <input name="state" value="<c:out value='${dto.state}'/>"><br>
  Begins after (yyyy-MM-dd hh:mm:ss) <input name="beginTime_date" value="<c:out value='${param.beginTime_date}'/>">
  Ends before (yyyy-MM-dd hh:mm:ss) <input name="endTime_date" value="<c:out value='${param.endTime_date}'/>">
  <input type="submit" value="Search">
</form>
<form action="exportYxActivityVerify.do" method="post">
  <input type="hidden" name="exportParam" value="<c:out value='platformId=${platformId}&acName=${dto.acName}&acType=${param.acType}'/>">
  <input type="hidden" name="exBeginTime" value="<c:out value='${param.beginTime_date}'/>">
  <input type="hidden" name="exEndTime" value="<c:out value='${param.endTime_date}'/>">
  <input type="submit" value="Export to Excel">
</form>
<%-- upActivity.do?acId=...&upOrdown=... sets the state (4 online, 5 offline approval, 7 offline, 8 archived,
     9 paused) and answers ok or a message --%>
<table border="1">
  <tr><th>Code</th><th>Name</th><th>Type</th><th>State</th><th>Platforms</th><th>Begins</th><th>Ends</th><th>Approval</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <tr>
    <td><c:out value="${m.acCode}"/></td>
    <td><c:out value="${m.acName}"/></td>
    <td><c:out value="${m.tbTYxActivityTypeDTO.acTypeCode}"/></td>
    <td><c:out value="${m.state}"/></td>
    <td><c:out value="${m.platformName}"/></td>
    <td><fmt:formatDate value="${m.beginTime}" pattern="yyyy-MM-dd HH:mm:ss"/></td>
    <td><fmt:formatDate value="${m.endTime}" pattern="yyyy-MM-dd HH:mm:ss"/></td>
    <td><c:out value="${m.tbTYxActivityApproveinfoDTO.approveStatus}"/> <c:out value="${m.tbTYxActivityApproveinfoDTO.approveContent}"/></td>
    <td><c:url var="a" value="beforeEditVerifyActivity.do"><c:param name="acId" value="${m.id}"/><c:param name="upOrDwon" value="up"/></c:url><a href="${a}">Approve</a>
        <c:url var="o" value="beforeDownVerifyActivity.do"><c:param name="acId" value="${m.id}"/></c:url><a href="${o}">Approve offline</a>
        <c:url var="k" value="checkVerifyActivity.do"><c:param name="acId" value="${m.id}"/><c:param name="fromFlag" value="verify"/></c:url><a href="${k}">Approval record</a>
        <c:url var="u" value="upActivity.do"><c:param name="acId" value="${m.id}"/><c:param name="upOrdown" value="4"/></c:url><a href="${u}">Online</a>
        <c:url var="p" value="upActivity.do"><c:param name="acId" value="${m.id}"/><c:param name="upOrdown" value="9"/></c:url><a href="${p}">Pause</a>
        <c:url var="s" value="upActivity.do"><c:param name="acId" value="${m.id}"/><c:param name="upOrdown" value="5"/></c:url><a href="${s}">Ask to go offline</a></td>
  </tr>
  </c:forEach>
</table>
<jsp:include page="../common/paging.jsp"/>
<a href="queryYxActivity.do">Back</a>
</body></html>
