<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Approval record</title></head><body>
<h1>Approval record of activity <c:out value="${acdto.acName}"/></h1>
<table border="1">
  <tr><th>Code</th><td><c:out value="${acdto.acCode}"/></td></tr>
  <tr><th>State</th><td><c:out value="${acdto.state}"/></td></tr>
  <tr><th>Approval type</th><td><c:out value="${appinfo.approveType}"/></td></tr>
  <tr><th>Approval state</th><td><c:out value="${appinfo.approveStatus}"/></td></tr>
  <tr><th>Passed</th><td><c:out value="${appinfo.isPassed}"/></td></tr>
  <tr><th>Step</th><td><c:out value="${appinfo.step}"/></td></tr>
  <tr><th>Request</th><td><c:out value="${appinfo.approveContent}"/></td></tr>
  <tr><th>Submitted</th><td><fmt:formatDate value="${appinfo.commitTime}" pattern="yyyy-MM-dd HH:mm:ss"/></td></tr>
  <tr><th>Approved</th><td><fmt:formatDate value="${appinfo.approveDate}" pattern="yyyy-MM-dd HH:mm:ss"/> <c:out value="${appinfo.approverName}"/></td></tr>
  <tr><th>Remark</th><td><c:out value="${appinfo.verifyContent}"/></td></tr>
  <c:forEach items="editBasis,downBasis,approveBasis" var="t">
  <tr><th>${t == 'editBasis' ? 'Edit basis' : t == 'downBasis' ? 'Offline basis' : 'Approval basis'}</th>
    <td><c:if test="${not empty appinfo[t]}"><c:url var="f" value="FileDown.do"><c:param name="filePath" value="${t}"/><c:param name="acId" value="${acdto.id}"/></c:url><a href="${f}"><c:out value="${appinfo[t]}"/></a></c:if></td></tr>
  </c:forEach>
</table>
<a href="${fromFlag == 'verify' ? 'queryYxActivityVerify.do' : 'queryYxActivity.do'}">Back</a>
</body></html>
