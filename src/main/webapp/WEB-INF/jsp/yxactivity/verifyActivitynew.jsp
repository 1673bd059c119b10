<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<%-- verifyActivity.do answers JSON {"msg":"ok"|"failed"|"remitfailed"} --%>
<%-- beforeEditVerifyActivitynew and beforeEditVerifyActivityYjnew (the province approval, which gives no upOrDwon: an approval of "up") --%>
<html><head><meta charset="UTF-8"><title>Approve activity</title></head><body>
<h1>Approve activity <c:out value="${acdto.acName}"/></h1>
<table border="1">
  <tr><th>Code</th><td><c:out value="${acdto.acCode}"/></td></tr>
  <tr><th>Type</th><td><c:out value="${acdto.tbTYxActivityTypeDTO.acTypeCode}"/></td></tr>
  <tr><th>State</th><td><c:out value="${acdto.state}"/></td></tr>
</table>
<h2>Approval records</h2>
<table border="1">
  <tr><th>Type</th><th>State</th><th>Passed</th><th>Step</th><th>Request</th><th>Submitted</th><th>Approved</th><th>Remark</th></tr>
  <c:forEach items="${verifyList}" var="v">
  <tr>
    <td><c:out value="${v.approveType}"/></td>
    <td><c:out value="${v.approveStatus}"/></td>
    <td><c:out value="${v.isPassed}"/></td>
    <td><c:out value="${v.step}"/></td>
    <td><c:out value="${v.approveContent}"/></td>
    <td><fmt:formatDate value="${v.commitTime}" pattern="yyyy-MM-dd HH:mm:ss"/></td>
    <td><fmt:formatDate value="${v.approveDate}" pattern="yyyy-MM-dd HH:mm:ss"/> <c:out value="${v.approverName}"/></td>
    <td><c:out value="${v.verifyContent}"/></td>
  </tr>
  </c:forEach>
</table>
<form action="verifyActivity.do" method="post">
  <input type="hidden" name="acId" value="<c:out value='${acdto.id}'/>">
  <input type="hidden" name="approveType" value="<c:out value='${empty upOrDwon ? "up" : upOrDwon}'/>">
  Passed <select name="isPassed"><option value="y">yes</option><option value="n">no</option></select><br>
  Remark <textarea name="verifyContent"></textarea><br>
  <input type="submit" value="Save"> <a href="queryYxActivityVerify.do">Back</a>
</form>
</body></html>
