<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><meta charset="UTF-8"><title>marketplat</title></head><body>
<h1>marketplat</h1>
<ul>
  <li><a href="yxsystoken/queryYxSysToken.do">Tokens</a></li>
</ul>
</body></html>
