<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<%-- addTemplatesYxApproveUpload.do submits the activity for approval and answers ok or err. --%>
<html><head><meta charset="UTF-8"><title>Submit activity for approval</title></head><body>
<h1>Submit activity <c:out value="${acdto.acName}"/> (<c:out value="${HD_ID}"/>) for approval</h1>
<p>State <c:out value="${acdto.state}"/></p>
<table border="1">
  <tr><th>Submitted</th><th>By</th><th>Request</th><th>Status</th><th>Approver</th><th>Answer</th></tr>
  <c:forEach items="${verifyList}" var="v">
  <tr>
    <td><fmt:formatDate value="${v.commitTime}" pattern="yyyy-MM-dd HH:mm:ss"/></td>
    <td><c:out value="${v.commitUserId}"/></td>
    <td><c:out value="${v.approveContent}"/></td>
    <td><c:out value="${v.approveStatus}"/></td>
    <td><c:out value="${v.approverName}"/></td>
    <td><c:out value="${v.verifyContent}"/></td>
  </tr>
  </c:forEach>
</table>
<form action="addTemplatesYxApproveUpload.do" method="post">
  <input type="hidden" name="id" value="<c:out value='${HD_ID}'/>">
  Request <textarea name="approveContent"></textarea><br>
  <input type="submit" value="Submit for approval"> <a href="queryTemplateYxActivity.do">Back</a>
</form>
</body></html>
