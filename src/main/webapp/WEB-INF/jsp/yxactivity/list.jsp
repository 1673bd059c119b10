<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Activities</title></head><body>
<h1>Activities</h1>
<c:if test="${showSubmit == 'ok'}"><p id="submitted">The activity is submitted for approval.</p></c:if>
<form action="queryYxActivity.do" method="get">
  Name <input name="acName" value="<c:out value='${dto.acName}'/>">
  Code <input name="acCode" value="<c:out value='${dto.acCode}'/>">
  Type <input name="acType" value="<c:out value='${param.acType}'/>">
  Platform id <input name="platformId" value="<c:out value='${platformId}'/>"><br>
  Begins after (yyyy-MM-dd HH:mm:ss) <input name="beginTime_date" value="<c:out value='${param.beginTime_date}'/>">
  Ends before (yyyy-MM-dd HH:mm:ss) <input name="endTime_date" value="<c:out value='${param.endTime_date}'/>">
  <input type="submit" value="Search">
</form>
<a href="beforeAddYxActivity.do">Add</a> <a href="queryYxActivityVerify.do">Approval</a> <a href="queryYxDownActivity.do">Offline approved</a> <a href="queryYxActivity1.do">All activities</a>
<form action="exportYxActivity.do" method="post">
  <input type="hidden" name="exportParam" value="<c:out value='platformId=${platformId}&acName=${dto.acName}&acType=${param.acType}'/>">
  <input type="hidden" name="exBeginTime" value="<c:out value='${param.beginTime_date}'/>">
  <input type="hidden" name="exEndTime" value="<c:out value='${param.endTime_date}'/>">
  <input type="submit" value="Export to Excel">
</form>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="beforeDeleteYxActivity.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids">
<table border="1">
  <tr><th></th><th>Code</th><th>Name</th><th>Type</th><th>State</th><th>Platforms</th><th>Begins</th><th>Ends</th><th>Created</th><th>Approval</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <tr>
    <td><input type="checkbox" name="id" value="<c:out value='${m.id}'/>"></td>
    <td><c:out value="${m.acCode}"/></td>
    <td><c:out value="${m.acName}"/></td>
    <td><c:out value="${m.tbTYxActivityTypeDTO.acTypeCode}"/></td>
    <td><c:out value="${m.state}"/></td>
    <td><c:out value="${m.platformName}"/></td>
    <td><fmt:formatDate value="${m.beginTime}" pattern="yyyy-MM-dd HH:mm:ss"/></td>
    <td><fmt:formatDate value="${m.endTime}" pattern="yyyy-MM-dd HH:mm:ss"/></td>
    <td><fmt:formatDate value="${m.createDate}" pattern="yyyy-MM-dd HH:mm:ss"/></td>
    <td><c:out value="${m.tbTYxActivityApproveinfoDTO.approveStatus}"/> <c:out value="${m.tbTYxActivityApproveinfoDTO.approveContent}"/></td>
    <td><c:url var="v" value="detailYxActivity.do"><c:param name="id" value="${m.id}"/></c:url><a href="${v}">View</a>
        <c:url var="e" value="beforeEditYxActivity.do"><c:param name="acId" value="${m.id}"/></c:url><a href="${e}">Edit</a>
        <c:url var="a" value="beforeAddYxApproveUpload.do"><c:param name="acId" value="${m.id}"/></c:url><a href="${a}">Submit for approval</a>
        <c:url var="k" value="checkVerifyActivity.do"><c:param name="acId" value="${m.id}"/></c:url><a href="${k}">Approval record</a>
        <c:url var="d" value="beforeDeleteYxActivity.do"><c:param name="ids" value="${m.id}"/></c:url><a href="${d}">Delete</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
