<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Platform interfaces</title></head><body>
<h1>Platform interfaces</h1>
<form action="queryYxPlatformInterface.do" method="post">
  Platform id <input name="platformId" value="<c:out value='${platformId}'/>">
  Platform name <input name="platformName" value="<c:out value='${param.platformName}'/>">
  Interface <select name="interfaceId"><option value=""></option>
    <c:forEach items="${sysInteList}" var="s"><option value="${s.id}" ${s.id == param.interfaceId ? 'selected' : ''}><c:out value="${s.interfaceName}"/></option></c:forEach></select>
  Interface name <input name="interfaceName" value="<c:out value='${param.interfaceName}'/>">
  Interface code <input name="tbTYxSysInterfaceDTO.interfaceCode" value="<c:out value='${param["tbTYxSysInterfaceDTO.interfaceCode"]}'/>">
  Status <input name="status" value="<c:out value='${param.status}'/>">
  URL <input name="webserviceUrl" value="<c:out value='${param.webserviceUrl}'/>">
  <input type="submit" value="Search">
</form>
<a href="beforeAddYxPlatformInterface.do?platformId=<c:out value='${platformId}'/>">Add</a>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="beforeDeleteYxPlatformInterface.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids"><input type="hidden" name="platformId" value="<c:out value='${platformId}'/>">
<table border="1">
  <tr><th></th><th>Platform code</th><th>Platform name</th><th>Interface name</th><th>Interface code</th><th>Web service URL</th><th>Status</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <tr>
    <td><input type="checkbox" name="id" value="${m.id}"></td>
    <td><c:out value="${m.platformCode}"/></td>
    <td><c:out value="${m.platformName}"/></td>
    <td><c:out value="${m.interfaceName}"/></td>
    <td><c:out value="${m.interfaceCode}"/></td>
    <td><c:out value="${m.webserviceUrl}"/></td>
    <td><c:out value="${m.status}"/></td>
    <td><a href="detailYxPlatformInterface.do?id=${m.id}">View</a> <a href="beforeEditYxPlatformInterface.do?id=${m.id}">Edit</a>
        <a href="beforeDeleteYxPlatformInterface.do?ids=${m.id}&amp;platformId=${m.platformId}">Delete</a>
        <a href="getPfInterface.do?id=${m.id}">JSON</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
