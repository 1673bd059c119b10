<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<%-- Submit activity HD_ID for approval: upload its basis files (each upload answers JSON {"formFile_jpg":name}
     or {"maxSize":KB}), then send the request with its content. --%>
<html><head><meta charset="UTF-8"><title>Submit activity for approval</title></head><body>
<h1>Submit activity <c:out value="${HD_ID}"/> for approval</h1>
<table border="1">
  <tr><th>Basis</th><th>File</th><th></th></tr>
  <c:forEach items="editBasis,downBasis,approveBasis" var="t">
  <tr>
    <td>${t == 'editBasis' ? 'Edit basis' : t == 'downBasis' ? 'Offline basis' : 'Approval basis'}</td>
    <td><c:out value="${appinfo[t]}"/></td>
    <td>
      <c:if test="${not empty appinfo[t]}">
        <c:url var="f" value="FileDown.do"><c:param name="filePath" value="${t}"/><c:param name="acId" value="${HD_ID}"/></c:url><a href="${f}">Download</a>
        <c:url var="d" value="deleteYxApproveFile.do"><c:param name="upOrdown" value="${t}"/><c:param name="acId" value="${HD_ID}"/></c:url><a href="${d}">Delete</a>
      </c:if>
      <form action="uploadYxActivityApproveinfo.do" method="post" enctype="multipart/form-data">
        <input type="hidden" name="HD_ID" value="<c:out value='${HD_ID}'/>"><input type="hidden" name="typeBasis" value="${t}">
        <input type="file" name="formFile"> <input type="submit" value="Upload">
      </form>
    </td>
  </tr>
  </c:forEach>
</table>
<form action="addYxApproveUpload.do" method="post">
  <input type="hidden" name="id" value="<c:out value='${HD_ID}'/>">
  Request <textarea name="approveContent"><c:out value="${appinfo.approveContent}"/></textarea><br>
  <input type="submit" value="Submit for approval"> <a href="queryYxActivity.do">Back</a>
</form>
<%-- editVerifyActivity.do?ActivityNo=... submits without files: answers ok or error (blank) --%>
</body></html>
